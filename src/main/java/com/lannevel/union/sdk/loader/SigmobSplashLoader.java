/*
 * Loads a sigmob splash ad, recorded under the network name "smb", and shows it later through
 * render. The WindSplashAD is stored straight into the wrapper's mSigmobSplashAd field rather than
 * through a UnionSplashAd setter. This happens before loadAd runs, so the wrapper already holds it
 * when onSplashAdSuccessLoad passes the wrapper on. Load failures go to SplashLoads.noFill, and
 * show, click and close go to SplashLoads' reports.
 */
package com.lannevel.union.sdk.loader;

import android.view.ViewGroup;

import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.banner.SplashAdWrapper;
import com.lannevel.union.sdk.splash.AdWaterfallCallback;
import com.sigmob.windad.Splash.WindSplashAD;

/**
 * Loads and shows sigmob (smb) splash ads.
 */
public final class SigmobSplashLoader {

    public static void loadSplashAd(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener, final AdWaterfallCallback callback,
                                    final String auctionId, long timeoutMillis, boolean bidding) {
        final SplashAdWrapper wrapper = new SplashAdWrapper("smb");
        wrapper.setAdInfo(SplashLoads.adInfo(slot, "smb", auctionId));
        wrapper.mSigmobSplashAd = new WindSplashAD(slot.getAppId(), slot.getUnitId(), new WindSplashAD.WindSplashADListener() {
            @Override
            public void onSplashAdSuccessLoad(String placementId) {
                listener.onSplashAdLoad(wrapper);
            }

            @Override
            public void onSplashAdFailToLoad(int code, String message) {
                SplashLoads.noFill(slot, "smb", listener, callback, auctionId, code, message);
            }

            @Override
            public void onSplashAdShow() {
                SplashLoads.shown(wrapper);
            }

            @Override
            public void onSplashAdClick() {
                SplashLoads.clicked(wrapper);
            }

            @Override
            public void onSplashClosed() {
                SplashLoads.dismissed(wrapper);
            }
        });
        wrapper.mSigmobSplashAd.loadAd();
    }

    public static void render(WindSplashAD splashAD, ViewGroup container) {
        splashAD.show(container);
    }
}
