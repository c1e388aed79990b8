/*
 * Tests the preloader. Preloading a slot walks its waterfall and keeps one filled ad, and showing
 * a draw ad preloads the next one for its slot. getDrawAd hands the kept ad out once.
 */
package com.lannevel.union.sdk.bidding;

import android.app.Activity;
import android.os.Looper;

import com.lannevel.adx.sdk.entity.AdSetting.Data.As.Wf.So;
import com.lannevel.union.sdk.TestApp;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.banner.UnionDrawVideoAdImplTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdPreloaderTest {

    @Test
    public void theFirstNetworkThatFillsIsKeptUntilTaken() {
        TestApp.start();
        // The ks entry has an empty unit id and the adx entry does not end up kept. So the gdt
        // entry is kept: third in the waterfall, with sort "3", price "1.5" and valid time 60000.
        TestApp.waterfall("draw-1", new So("ks", "", 1, 0, "3"), new So("adx", "u-adx", 2, 0, "2"), new So("gdt", "u-gdt", 3, 60000, "1.5"));

        AdPreloader.getInstance().preloadDrawAdWf(TestApp.slot("draw-1", 1));
        shadowOf(Looper.getMainLooper()).idle();

        UnionDrawVideoAd ad = AdPreloader.getInstance().getDrawAd("draw-1");
        assertEquals("gdt", ad.source());
        assertEquals("1.5", ad.getCpm());
        assertEquals("3", ad.getWfSort());
        assertEquals(60000, ad.getAdInfo().validTime);
        assertEquals(15.0, ad.getVideoDuration(), 0);
        // A second getDrawAd returns null, because taking the ad removes it.
        assertNull(AdPreloader.getInstance().getDrawAd("draw-1"));
    }

    @Test
    public void aShownDrawAdPreloadsTheNextForItsSlot() {
        Activity activity = TestApp.start();
        TestApp.waterfall("slot-draw", new So("tt", "u-tt", 1, 0, "9"));
        UnionDrawVideoAd shown = UnionDrawVideoAdImplTest.ttDraw(1, 3, 15000);
        shown.setInteractionListener(new UnionDrawVideoAdImplTest.Listener());
        // Nothing is preloaded before the ad is shown. Attaching its view and running the looper
        // fills the preload from the slot's single tt entry.
        assertNull(AdPreloader.getInstance().getDrawAd("slot-draw"));

        TestApp.show(activity, shown.getDrawView());
        shadowOf(Looper.getMainLooper()).idle();

        UnionDrawVideoAd next = AdPreloader.getInstance().getDrawAd("slot-draw");
        assertNotNull(next);
        assertEquals("tt", next.getSource());
        assertEquals("u-tt", next.getAdInfo().adUnitId);
    }
}
