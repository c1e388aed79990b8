/*
 * Tests SplashWaterfallLoader: each test calls TestApp.start, registers a waterfall under a slot
 * id, runs the loader and drains the main looper before asserting. Results are read from two
 * places: a Loaded listener that records every callback, and the events kept by EventTracker.
 */
package com.lannevel.union.sdk.splash;

import android.os.Looper;

import com.lannevel.adx.sdk.entity.AdSetting.Data.As.Wf.So;
import com.lannevel.adx.sdk.tracker.EventTracker;
import com.lannevel.union.sdk.TestApp;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashWaterfallLoaderTest {

    /**
     * Records each ad and each error code, so a test can check that exactly one of the two
     * outcomes was reported and how many times.
     */
    public static class Loaded implements UnionSplashAd.UnionSplashAdListener {
        public final List<UnionSplashAd> ads = new ArrayList<>();
        public final List<Integer> errors = new ArrayList<>();

        @Override
        public void onSplashAdLoad(UnionSplashAd ad) {
            ads.add(ad);
        }

        @Override
        public void onError(int code, String message) {
            errors.add(code);
        }
    }

    @Test
    public void aNoFillMovesTheWaterfallOnToTheNextNetwork() {
        TestApp.start();
        List<So> entries = TestApp.waterfall("splash-1", new So("gdt", "", 1, 300000, "10"), new So("tt", "u-tt", 2, 300000, "8.5"));
        UnionAdSlot slot = TestApp.slot("splash-1", 0);
        Loaded loaded = new Loaded();
        SplashWaterfallLoader loader = new SplashWaterfallLoader(slot, entries, loaded, 3000);

        // The gdt entry with sort 1 yields no fill, so the loader moves on to the tt entry with
        // sort 2. The loaded ad then carries tt's cpm "8.5", the sort as the string "2" and
        // "auction-1" as its id. The slot is switched to tt's app id, and since both entries were
        // tried, the waterfall counts as exhausted.
        loader.requestWaterfall("auction-1");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, loaded.ads.size());
        UnionSplashAd ad = loaded.ads.get(0);
        assertEquals("tt", ad.source());
        assertEquals("8.5", ad.getCpm());
        assertEquals("2", ad.getWfSort());
        assertEquals("auction-1", ad.getId());
        assertEquals("app-tt", slot.getAppId());
        assertTrue(loader.isWaterfallExhausted());
        assertTrue(loaded.errors.isEmpty());
        // The first tracked event is gdt's no fill, reported under the slot id.
        Map<String, String> noFill = EventTracker.getInstance().getEvents().get(0);
        assertEquals("error", noFill.get("event"));
        assertEquals("gdt", noFill.get("source"));
        assertEquals("splash-1", noFill.get("slot_id"));
    }

    @Test
    public void whenEveryNetworkFailsTheListenerHearsOneError() {
        TestApp.start();
        List<So> entries = TestApp.waterfall("splash-2", new So("ks", "", 1, 0, "5"), new So("noah", "", 2, 0, "4"),
                new So("ssp", "", 3, 0, "3"), new So("smb", "", 4, 0, "2"));
        Loaded loaded = new Loaded();

        // All four entries fail. The tracker logs one "error" per entry, four in all, but the
        // listener hears just one error at the end.
        new SplashWaterfallLoader(TestApp.slot("splash-2", 0), entries, loaded, 3000).requestWaterfall("auction-2");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(loaded.ads.isEmpty());
        assertEquals(1, loaded.errors.size());
        assertEquals(List.of("error", "error", "error", "error"), TestApp.events());
    }

    @Test
    public void loadAdFromNetworkTakesTheExchangeUnitIdAndLeavesTheWaterfall() {
        TestApp.start();
        List<So> entries = TestApp.waterfall("splash-3", new So("tt", "u-tt", 1, 0, "9"), new So("ks", "u-ks", 2, 0, "7"));
        UnionAdSlot slot = TestApp.slot("splash-3", 0);
        Loaded loaded = new Loaded();

        // "__sdk__ks" selects the ks entry, whose unit id "u-ks" is written into the slot, and
        // "a1" becomes the ad id. Only that one network is asked, and the entries list still holds
        // both items.
        new SplashWaterfallLoader(slot, entries, loaded, 3000).loadAdFromNetwork("__sdk__ks", "a1");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, loaded.ads.size());
        assertEquals("ks", loaded.ads.get(0).source());
        assertEquals("a1", loaded.ads.get(0).getId());
        assertEquals("u-ks", slot.getUnitId());
        assertEquals(2, entries.size());
    }
}
