/*
 * Tests the draw-video ad wrapper with each backend it wraps: the tt draw feed in its compact
 * layout (scene 1) and detail-card layout (scene 0), tt express, adx, ks and gdt. Each test builds
 * an ad, attaches a Listener, puts the view on screen and advances the main looper. It then
 * compares the render, show, click and fail callbacks with the tracked events. The tests cover the
 * countdown label, play time reported across pause and resume, the download confirmation dialog,
 * gdt status labels, validity expiry and release.
 */
package com.lannevel.union.sdk.banner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.adx.sdk.tracker.EventTracker;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.TestApp;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.constants.AdPatternType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.lannevel.union.sdk.banner")
public class UnionDrawVideoAdImplTest {

    /**
     * This listener is public so other test classes reuse it. It keeps the callbacks in order and
     * the view last passed to onRenderSuccess, so a test can check which view was rendered.
     */
    public static class Listener implements UnionDrawVideoAd.InteractionListener {
        final List<String> calls = new ArrayList<>();
        View rendered;

        @Override
        public void onAdShow(View view, int type) {
            calls.add("show");
        }

        @Override
        public void onAdClick(View view, int type) {
            calls.add("click");
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            calls.add("render");
            rendered = view;
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
            calls.add("fail");
        }
    }

    static AdInfo adInfo(String source, int videoDuration) {
        // Every AdInfo here uses price "12.5", valid time 0 and unit id "u-" plus the source.
        // videoDuration is in milliseconds.
        AdInfo info = AdInfo.create("slot-draw", "u-" + source, source, "1", "12.5", 0, "auction-1");
        info.videoDuration = videoDuration;
        return info;
    }

    public static UnionDrawVideoAdImpl ttDraw(int scene, int interactionType, int videoDuration) {
        // The tt ad takes its duration in seconds, so 15000 ms becomes 15.0. interactionType
        // selects landing-page or download behaviour.
        TTDrawFeedAd ad = new TTDrawFeedAd(RuntimeEnvironment.getApplication(), "Title", "Desc", interactionType, videoDuration / 1000.0);
        return new UnionDrawVideoAdImpl(ad, adInfo("tt", videoDuration), TestApp.slot("slot-draw", scene));
    }

    @Test
    public void ttDrawFeedBuildsCompactLayoutInScene1AndDetailCardInScene0() {
        TestApp.start();
        UnionDrawVideoAdImpl compact = ttDraw(1, TTAdConstant.INTERACTION_TYPE_LANDING_PAGE, 15000);
        Listener listener = new Listener();
        compact.setInteractionListener(listener);
        // For tt draw feed ads, setting the listener already builds the view and fires
        // onRenderSuccess. getDrawView then returns that same view.
        View view = compact.getDrawView();
        assertSame(view, listener.rendered);
        assertEquals("Title", ((TextView) view.findViewById(R.id.ad_title)).getText().toString());
        // The compact description shows a fixed string resource, not the ad's "Desc".
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ad_draw_reward_desc),
                ((TextView) view.findViewById(R.id.tv_ad_desc)).getText().toString());

        UnionDrawVideoAdImpl detail = ttDraw(0, TTAdConstant.INTERACTION_TYPE_LANDING_PAGE, 15000);
        Listener detailListener = new Listener();
        detail.setInteractionListener(detailListener);
        // In scene 0, the detail card puts the title in its app-name label. Setting the listener
        // alone yields the render callback, before any getDrawView call.
        assertEquals("Title", ((TextView) detailListener.rendered.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals(List.of("render"), detailListener.calls);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void ttDetailCardShowsClicksAndSlidesInOnRender() {
        Activity activity = TestApp.start();
        UnionDrawVideoAdImpl ad = ttDraw(0, TTAdConstant.INTERACTION_TYPE_LANDING_PAGE, 15000);
        Listener listener = new Listener();
        ad.setInteractionListener(listener);
        View view = ad.getDrawView();
        TestApp.show(activity, view);
        // Attaching the view reports show, and clicking the card's action label reports click. The
        // tracker logs exposure between the two.
        view.findViewById(R.id.tv_video_ad_action).performClick();
        assertEquals(List.of("render", "show", "click"), listener.calls);
        assertEquals(List.of("show", "exposure", "click"), TestApp.events());

        // render starts the card's entrance. The card is hidden at first and visible by 9000 ms,
        // with the action button selected.
        ad.render();
        View card = view.findViewById(R.id.rl_ad_detail_card);
        assertEquals(View.GONE, card.getVisibility());
        TestApp.idle(9000);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertTrue(view.findViewById(R.id.btn_video_ad_action).isSelected());
    }

    @Test
    public void scene1CountsDownAndReportsThePlayedTimeOnPause() {
        Activity activity = TestApp.start();
        UnionDrawVideoAdImpl ad = ttDraw(1, TTAdConstant.INTERACTION_TYPE_LANDING_PAGE, 15000);
        ad.setInteractionListener(new Listener());
        View view = ad.getDrawView();
        ViewGroup container = TestApp.show(activity, view);
        // With a 15000 ms video, one second on screen turns the countdown label to "14s".
        TestApp.idle(1000);
        assertEquals("14s", text(view, R.id.ad_video_time));

        // Detaching the view acts as a pause. The third tracked event is play_duration with about
        // 1000 ms, allowing 17 ms, about one frame, of slack.
        container.removeView(view);
        Map<String, String> played = EventTracker.getInstance().getEvents().get(2);
        assertEquals("play_duration", played.get("event"));
        assertEquals("one second and a frame at most", 1000, Long.parseLong(played.get("duration")), 17);
        TestApp.idle(2000);
        assertEquals("countdown stops on pause", "14s", text(view, R.id.ad_video_time));
    }

    /** Plays a second, pauses, resumes, plays a second more and pauses: the last report is that second. */
    static void assertSecondPauseReportsOnlyTheResumedSecond(String backend, ViewGroup container, View video) {
        // Attaching plays and detaching pauses, and each detach reports play_duration. So the last
        // report must cover only the second after re-attaching, not both seconds.
        container.addView(video);
        TestApp.idle(1000);
        container.removeView(video);
        container.addView(video);
        TestApp.idle(1000);
        container.removeView(video);
        List<Map<String, String>> events = EventTracker.getInstance().getEvents();
        Map<String, String> played = events.get(events.size() - 1);
        assertEquals(backend, "play_duration", played.get("event"));
        assertEquals(backend, 1000, Long.parseLong(played.get("duration")), 17);
    }

    @Test
    public void everyBackendTimesThePlayAfterAResume() {
        Activity activity = TestApp.start();
        // Both tt layouts are checked, scene 1 then scene 0, each in a fresh container.
        for (int scene : new int[]{1, 0}) {
            UnionDrawVideoAdImpl tt = ttDraw(scene, TTAdConstant.INTERACTION_TYPE_LANDING_PAGE, 15000);
            tt.setInteractionListener(new Listener());
            assertSecondPauseReportsOnlyTheResumedSecond("tt scene " + scene, TestApp.show(activity, null), tt.getDrawView());
        }
        UnionDrawVideoAdImpl express = new UnionDrawVideoAdImpl(new TTNativeExpressAd(activity, "express", 3, 15), adInfo("tt", 15000), null);
        express.setInteractionListener(new Listener());
        assertSecondPauseReportsOnlyTheResumedSecond("tt express", TestApp.show(activity, null), express.getDrawView());

        // For ks, the wrapper is never asked for a view. The test times the view that the ks ad
        // itself returns for the activity.
        KsDrawAd ks = new KsDrawAd("ks", 3, 15000);
        new UnionDrawVideoAdImpl(ks, adInfo("ks", 15000), 0, null).setInteractionListener(new Listener());
        assertSecondPauseReportsOnlyTheResumedSecond("ks", TestApp.show(activity, null), ks.getDrawView(activity));

        NativeUnifiedADData gdt = new NativeUnifiedADData("Gdt title", "Game", false, AdPatternType.NATIVE_VIDEO, 15000);
        UnionDrawVideoAdImpl gdtAd = new UnionDrawVideoAdImpl(gdt, adInfo("gdt", 15000), 1, TestApp.slot("slot-gdt", 1));
        gdtAd.setInteractionListener(new Listener());
        assertSecondPauseReportsOnlyTheResumedSecond("gdt", TestApp.show(activity, null), gdtAd.getDrawView());
    }

    @Test
    public void downloadAdTitleAsksFirstAndConfirmingClicksTheAction() {
        Activity activity = TestApp.start();
        // Scene 2 with a download type: tapping the title reports title type 4 to the custom
        // listener and opens a confirmation dialog. No click is reported yet.
        UnionDrawVideoAdImpl ad = ttDraw(2, TTAdConstant.INTERACTION_TYPE_DOWNLOAD, 15000);
        Listener listener = new Listener();
        List<String> custom = new ArrayList<>();
        ad.setCustomItemClickListener(new UnionDrawVideoAd.CustomItemClickListener() {
            @Override
            public void onTitleClick(int type) {
                custom.add("title" + type);
            }

            @Override
            public void onDownload() {
                custom.add("download");
            }

            @Override
            public void onCancel() {
                custom.add("cancel");
            }
        });
        ad.setInteractionListener(listener);
        View view = ad.getDrawView();
        TestApp.show(activity, view);
        view.findViewById(R.id.layoutTitle).performClick();
        assertEquals(List.of("title4"), custom);
        assertEquals(List.of("render", "show"), listener.calls);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Confirming the dialog, once the looper runs, calls the custom onDownload and then the
        // listener's click.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle(0);
        assertEquals(List.of("title4", "download"), custom);
        assertEquals(List.of("render", "show", "click"), listener.calls);
    }

    @Test
    public void gdtDetailCardAndAppStatusLabels() {
        Activity activity = TestApp.start();
        NativeUnifiedADData gdt = new NativeUnifiedADData("Gdt title", "Game", true, AdPatternType.NATIVE_VIDEO, 15000);
        // In scene 0, the gdt layout shows the detail card, hides the compact info block and uses
        // "Game" as the app name.
        UnionDrawVideoAdImpl ad = new UnionDrawVideoAdImpl(gdt, adInfo("gdt", 15000), 0, TestApp.slot("slot-gdt", 0));
        Listener listener = new Listener();
        ad.setInteractionListener(listener);
        View view = ad.getDrawView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_ad_detail_card).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.adInfoContainer).getVisibility());
        assertEquals("Game", text(view, R.id.tv_app_name));

        TestApp.show(activity, view);
        view.findViewById(R.id.tv_video_ad_action).performClick();
        TestApp.idle(0);
        assertEquals(List.of("render", "show", "click"), listener.calls);
        // After the click, the action label shows a 25% progress text. Four seconds later it shows
        // the next status text.
        assertEquals("下载25%", text(view, R.id.tv_video_ad_action));
        TestApp.idle(4000);
        assertEquals("安装", text(view, R.id.tv_video_ad_action));
    }

    @Test
    public void expressAndAdxRenderWhenAskedAndKsAtOnce() {
        Activity activity = TestApp.start();
        Listener express = new Listener();
        // Express and adx ads render only once the main looper runs, not inside
        // setInteractionListener, so both listeners are still empty before the idle.
        new UnionDrawVideoAdImpl(new TTNativeExpressAd(activity, "express", 3, 15), adInfo("tt", 15000), null).setInteractionListener(express);
        Listener adx = new Listener();
        UnionDrawVideoAdImpl adxAd = new UnionDrawVideoAdImpl(new LiquidDrawVideoAd(activity, "adx-1", "adx", 15), adInfo("adx", 15000), null);
        adxAd.setInteractionListener(adx);
        assertTrue(express.calls.isEmpty() && adx.calls.isEmpty());
        TestApp.idle(0);
        assertEquals(List.of("render"), express.calls);
        assertSame(adxAd.getDrawView(), adx.rendered);

        KsDrawAd ks = new KsDrawAd("ks", 3, 15000);
        Listener ksListener = new Listener();
        // The ks ad renders as soon as the listener is set, and the rendered view is the one the
        // ks ad returns.
        new UnionDrawVideoAdImpl(ks, adInfo("ks", 15000), 0, null).setInteractionListener(ksListener);
        assertSame(ks.getDrawView(activity), ksListener.rendered);
    }

    @Test
    public void releaseStopsCallbacksAndValidityDefaultsToTwentyMinutes() {
        Activity activity = TestApp.start();
        UnionDrawVideoAdImpl ad = ttDraw(0, TTAdConstant.INTERACTION_TYPE_LANDING_PAGE, 15000);
        // With valid time 0, the ad stays valid for 20 minutes. At 1199999 ms it is still valid,
        // and one more millisecond ends it.
        TestApp.idle(20 * 60 * 1000 - 1);
        assertTrue(ad.isValid());
        TestApp.idle(1);
        assertFalse(ad.isValid());

        Listener listener = new Listener();
        ad.setInteractionListener(listener);
        View view = ad.getDrawView();
        // After release, clicks on the shown view no longer reach the listener. Only the earlier
        // render remains.
        ad.release();
        TestApp.show(activity, view);
        view.findViewById(R.id.btn_video_ad_action).performClick();
        assertEquals(List.of("render"), listener.calls);
    }

    @Test
    public void releaseWhileAnimationsRunAndTheGdtVideoPlaysIsQuiet() {
        Activity activity = TestApp.start();
        UnionDrawVideoAdImpl tt = ttDraw(0, TTAdConstant.INTERACTION_TYPE_LANDING_PAGE, 15000);
        tt.setInteractionListener(new Listener());
        View view = tt.getDrawView();
        TestApp.show(activity, view);
        tt.render();
        // The close tap and release both happen before the 9000 ms the entrance takes, so delayed
        // steps must not bring the action button back.
        view.findViewById(R.id.iv_close).performClick();
        tt.release();
        TestApp.idle(9000);
        assertFalse("the button stays hidden", view.findViewById(R.id.btn_video_ad_action).isShown());

        NativeUnifiedADData gdt = new NativeUnifiedADData("Gdt title", "Game", false, AdPatternType.NATIVE_VIDEO, 15000);
        UnionDrawVideoAdImpl gdtAd = new UnionDrawVideoAdImpl(gdt, adInfo("gdt", 15000), 1, TestApp.slot("slot-gdt", 1));
        gdtAd.setInteractionListener(new Listener());
        TestApp.show(activity, gdtAd.getDrawView());
        // Releasing the gdt ad while it plays does not stop the video. After 15000 ms, the last
        // tracked event is video_complete.
        gdtAd.release();
        TestApp.idle(15000);
        assertEquals("video_complete", TestApp.events().get(TestApp.events().size() - 1));
    }
}
