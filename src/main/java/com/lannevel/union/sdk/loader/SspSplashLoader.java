/*
 * Loads a Baidu splash ad under the network name "ssp" and stores it in the wrapper with
 * setBdSplashAd before load starts. One interaction listener carries both the load result and the
 * show events: a load passes the wrapper to the app, a failure goes to SplashLoads.noFill, and
 * present, click and dismiss go to SplashLoads' reports and the wrapper's InteractionListener, if
 * one is set.
 */
package com.lannevel.union.sdk.loader;

import com.baidu.mobads.sdk.api.SplashAd;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.banner.SplashAdWrapper;
import com.lannevel.union.sdk.splash.AdWaterfallCallback;

/**
 * Loads ssp (Baidu) splash ads; the SDK shows them itself and tells of show, click and close here.
 */
public final class SspSplashLoader {

    public static void loadSplashAd(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener, final AdWaterfallCallback callback,
                                    final String auctionId, long timeoutMillis, boolean bidding) {
        final SplashAdWrapper wrapper = new SplashAdWrapper("ssp");
        wrapper.setAdInfo(SplashLoads.adInfo(slot, "ssp", auctionId));
        SplashAd splashAd = new SplashAd(slot.getAppId(), slot.getUnitId(), new SplashAd.SplashInteractionListener() {
            @Override
            public void onADLoaded() {
                listener.onSplashAdLoad(wrapper);
            }

            @Override
            public void onAdFailed(int code, String message) {
                SplashLoads.noFill(slot, "ssp", listener, callback, auctionId, code, message);
            }

            @Override
            public void onAdPresent() {
                SplashLoads.shown(wrapper);
            }

            @Override
            public void onAdClick() {
                SplashLoads.clicked(wrapper);
            }

            @Override
            public void onAdDismissed() {
                SplashLoads.dismissed(wrapper);
            }
        });
        wrapper.setBdSplashAd(splashAd);
        splashAd.load();
    }
}
