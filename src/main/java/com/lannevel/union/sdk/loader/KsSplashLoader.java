/*
 * Asks ks for a splash ad and, on load, wraps the returned KsSplashScreenAd with an AdInfo built
 * when the request began. A failure goes through SplashLoads.noFill to the next waterfall entry or
 * to the listener's onError. Unlike the gdt, ssp, noah and smb loaders, it sends no show, click or
 * close events through SplashLoads, and its signature takes no timeout.
 */
package com.lannevel.union.sdk.loader;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.banner.SplashAdWrapper;
import com.lannevel.union.sdk.splash.AdWaterfallCallback;

/**
 * Loads ks splash ads.
 */
public final class KsSplashLoader {

    public static void loadSplashAd(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener, final AdWaterfallCallback callback,
                                    final String auctionId, boolean bidding) {
        final AdInfo adInfo = SplashLoads.adInfo(slot, "ks", auctionId);
        KsLoadManager.loadSplashScreenAd(slot.getAppId(), slot.getUnitId(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
                listener.onSplashAdLoad(new SplashAdWrapper(ad, adInfo));
            }

            @Override
            public void onError(int code, String msg) {
                SplashLoads.noFill(slot, "ks", listener, callback, auctionId, code, msg);
            }
        });
    }
}
