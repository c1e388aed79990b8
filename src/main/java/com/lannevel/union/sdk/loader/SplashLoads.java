package com.lannevel.union.sdk.loader;

import android.view.View;

import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.banner.SplashAdWrapper;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.report.AdReporter;
import com.lannevel.union.sdk.splash.AdWaterfallCallback;

/**
 * What the splash loaders share: the AdInfo of a request, a no-fill's report and next step, and
 * the events of the networks that show the ad themselves (gdt, ssp, noah, smb).
 */
final class SplashLoads {

    /** Made when the request starts, from the slot as the waterfall set it for this entry. */
    static AdInfo adInfo(UnionAdSlot slot, String source, String auctionId) {
        return AdInfo.create(slot.getSlotId(), slot.getUnitId(), source, slot.getWf_sort(), slot.getCpm(), slot.getValid_time(), auctionId);
    }

    /** Reported; then the waterfall's next entry when there is one, else the listener hears it. */
    static void noFill(UnionAdSlot slot, String source, UnionSplashAd.UnionSplashAdListener listener, AdWaterfallCallback callback,
                       String auctionId, int code, String message) {
        AdReporter.reportError(slot.getSlotId(), source, code, message);
        if (callback != null && !callback.isWaterfallExhausted()) {
            callback.requestWaterfall(auctionId);
        } else {
            listener.onError(code, message);
        }
    }

    static void shown(SplashAdWrapper ad) {
        AdEventReporter.reportShow(ad.getAdInfo());
        if (ad.getInteractionListener() != null) {
            ad.getInteractionListener().onAdShow(null);
        }
    }

    static void clicked(SplashAdWrapper ad) {
        AdEventReporter.reportClick(ad.getAdInfo());
        if (ad.getInteractionListener() != null) {
            ad.getInteractionListener().onAdClick(null);
        }
    }

    static void dismissed(SplashAdWrapper ad) {
        AdEventReporter.reportShowEnd(ad.getAdInfo());
        if (ad.getInteractionListener() != null) {
            ad.getInteractionListener().onAdTimeOver();
        }
    }
}
