/*
 * Builds a noah SplashAd whose listener maps a load to listener.onSplashAdLoad, an error to
 * SplashLoads.noFill, and shown, clicked and closed to the matching SplashLoads reports on one
 * wrapper. The wrapper gets its AdInfo first and the SDK object before loadAd starts, so both are
 * set when any callback sees it.
 */
package com.lannevel.union.sdk.loader;

import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.banner.SplashAdWrapper;
import com.lannevel.union.sdk.splash.AdWaterfallCallback;
import com.noah.api.SplashAd;

/**
 * Loads noah splash ads; noah shows them itself and tells of show, click and close here.
 */
public final class NoahSplashLoader {

    public static void loadSplashAd(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener, final AdWaterfallCallback callback,
                                    final String auctionId, long timeoutMillis, boolean bidding) {
        final SplashAdWrapper wrapper = new SplashAdWrapper("noah");
        wrapper.setAdInfo(SplashLoads.adInfo(slot, "noah", auctionId));
        SplashAd splashAd = new SplashAd(slot.getAppId(), slot.getUnitId(), new SplashAd.SplashAdListener() {
            @Override
            public void onAdLoaded(SplashAd ad) {
                listener.onSplashAdLoad(wrapper);
            }

            @Override
            public void onAdError(int code, String message) {
                SplashLoads.noFill(slot, "noah", listener, callback, auctionId, code, message);
            }

            @Override
            public void onAdShown() {
                SplashLoads.shown(wrapper);
            }

            @Override
            public void onAdClicked() {
                SplashLoads.clicked(wrapper);
            }

            @Override
            public void onAdClosed() {
                // A close counts as a show end and reaches the app as onAdTimeOver, not onAdSkip.
                SplashLoads.dismissed(wrapper);
            }
        });
        wrapper.setNoahSplashAd(splashAd);
        splashAd.loadAd();
    }
}
