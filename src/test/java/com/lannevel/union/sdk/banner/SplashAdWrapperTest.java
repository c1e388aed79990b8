/*
 * Tests the splash wrapper on each network. An ad is either loaded through a one-entry waterfall
 * or wrapped directly, then rendered into an empty container on screen, clicked, and the main
 * looper is advanced past its display time. Each test compares the callbacks collected by Heard
 * with the events the tracker recorded. Together they cover download and install reports, the skip
 * path, show errors, validity expiry and render guards.
 */
package com.lannevel.union.sdk.banner;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.lannevel.adx.sdk.entity.AdSetting.Data.As.Wf.So;
import com.lannevel.adx.sdk.tracker.EventTracker;
import com.lannevel.union.sdk.TestApp;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.splash.SplashWaterfallLoader;
import com.lannevel.union.sdk.splash.SplashWaterfallLoaderTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.lannevel.union.sdk.banner")
public class SplashAdWrapperTest {

    /**
     * Records each callback as a short name in the order it arrives, so a test can check the whole
     * sequence with one assertion.
     */
    static class Heard implements UnionSplashAd.InteractionListener {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onAdShow(View view) {
            calls.add("show");
        }

        @Override
        public void onAdClick(View view) {
            calls.add("click");
        }

        @Override
        public void onAdSkip() {
            calls.add("skip");
        }

        @Override
        public void onAdTimeOver() {
            calls.add("timeOver");
        }
    }

    static UnionSplashAd load(String network) {
        List<So> entries = TestApp.waterfall("splash-" + network, new So(network, "u-" + network, 1, 0, "6"));
        SplashWaterfallLoaderTest.Loaded loaded = new SplashWaterfallLoaderTest.Loaded();
        // The loader's result reaches Loaded only after the main looper runs, hence the idle. The
        // tracker is then cleared, so the caller's event checks start at render.
        new SplashWaterfallLoader(TestApp.slot("splash-" + network, 0), entries, loaded, 3000).requestWaterfall("auction");
        shadowOf(Looper.getMainLooper()).idle();
        EventTracker.getInstance().clear();
        return loaded.ads.get(0);
    }

    /** Renders, clicks the ad and lets the display time pass. */
    static Heard renderClickAndWait(Activity activity, UnionSplashAd ad) {
        Heard heard = new Heard();
        ad.setInteractionListener(heard);
        FrameLayout container = TestApp.show(activity, null);
        assertTrue(ad.render(container));
        // After render, the container's first child is the ad view. Clicking it and idling 5000 ms
        // is long enough for the time-over callback that the tests expect.
        container.getChildAt(0).performClick();
        TestApp.idle(5000);
        return heard;
    }

    @Test
    public void ttSplashForwardsShowClickAndTimeOverWithReports() {
        Activity activity = TestApp.start();
        Heard heard = renderClickAndWait(activity, load("tt"));
        assertEquals(List.of("show", "click", "timeOver"), heard.calls);
        // The tracker logs render before show and logs show_end where the listener hears
        // time-over.
        assertEquals(List.of("render", "show", "click", "show_end"), TestApp.events());
    }

    @Test
    public void networksThatShowTheAdThemselvesReachTheListenerThroughTheirLoaders() {
        Activity activity = TestApp.start();
        // All networks run on one activity. Events need no clearing between rounds because load
        // clears them.
        for (String network : new String[]{"gdt", "ssp", "noah", "smb"}) {
            UnionSplashAd ad = load(network);
            assertTrue(network, ad.isValid());
            Heard heard = renderClickAndWait(activity, ad);
            assertEquals(network, List.of("show", "click", "timeOver"), heard.calls);
            assertEquals(network, List.of("render", "show", "click", "show_end"), TestApp.events());
            assertFalse(network + " is shown once", ad.isValid());
        }
    }

    @Test
    public void ttDownloadIsReportedOnceAndItsInstallOnce() {
        Activity activity = TestApp.start();
        // A valid time of 0 and a download interaction type make the click report download_start.
        // The install broadcast must carry the package name set here.
        AdInfo info = AdInfo.create("splash-dl", "u-tt", "tt", "1", "6", 0, "auction");
        info.packageName = "com.example.game";
        info.downloadUrl = "https://example.com/game.apk";
        SplashAdWrapper ad = new SplashAdWrapper(new CSJSplashAd(activity, "Game", TTAdConstant.INTERACTION_TYPE_DOWNLOAD), info);
        renderClickAndWait(activity, ad);
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game"));
        // The same package-added broadcast is sent twice, but the expected events hold one
        // install, so the duplicate must add nothing.
        RuntimeEnvironment.getApplication().sendBroadcast(added);
        RuntimeEnvironment.getApplication().sendBroadcast(added);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("render", "show", "click", "download_start", "download_finish", "show_end", "install"), TestApp.events());
        // Index 6 is the install event, the last of the seven, and it carries the ad's download
        // URL.
        assertEquals("https://example.com/game.apk", EventTracker.getInstance().getEvents().get(6).get("download_url"));
    }

    @Test
    public void ksSkipViewSkipsAndNothingFollows() {
        Activity activity = TestApp.start();
        KsSplashScreenAd ksAd = new KsSplashScreenAd("ks ad");
        SplashAdWrapper ad = new SplashAdWrapper(ksAd, AdInfo.create("s", "u-ks", "ks", "1", "3", 0, "a"));
        Heard heard = new Heard();
        ad.setInteractionListener(heard);
        FrameLayout container = TestApp.show(activity, null);
        ad.render(container);
        ((ViewGroup) container.getChildAt(0)).getChildAt(1).performClick();
        TestApp.idle(5000);

        assertEquals(List.of("show", "skip"), heard.calls);
        assertEquals(List.of("render", "show", "skip"), TestApp.events());

        // Wrapping the same ks ad without an AdInfo makes the show fail. The tracker logs
        // show_error after render, and the listener hears only skip.
        SplashAdWrapper withoutInfo = new SplashAdWrapper(ksAd, null);
        Heard again = new Heard();
        withoutInfo.setInteractionListener(again);
        withoutInfo.render(container);
        TestApp.idle(0);
        assertEquals("a show error moves on as a skip", List.of("skip"), again.calls);
        assertEquals(List.of("render", "show", "skip", "render", "show_error"), TestApp.events());
    }

    @Test
    public void validityAndRenderGuards() {
        Activity activity = TestApp.start();
        // A valid time of 300000 ms keeps the ad valid at 299999 ms and invalid from 300000 ms.
        AdInfo info = AdInfo.create("s", "u-tt", "tt", "1", "3", 300000, "a");
        SplashAdWrapper ad = new SplashAdWrapper(new CSJSplashAd(activity, "t", TTAdConstant.INTERACTION_TYPE_LANDING_PAGE), info);
        TestApp.idle(299999);
        assertTrue(ad.isValid());
        TestApp.idle(1);
        assertFalse(ad.isValid());

        assertFalse(ad.render(null));
        // A wrapper built from only the name "vivo" also refuses to render.
        assertFalse(new SplashAdWrapper("vivo").render(new FrameLayout(activity)));
    }
}
