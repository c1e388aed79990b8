/*
 * Requests a gdt splash ad without showing it and shows it later in the app's container. The
 * wrapper and its AdInfo exist before the SplashAD is built, because the listener reports load,
 * show, click and dismiss against that wrapper through SplashLoads. A no-fill goes to
 * SplashLoads.noFill, which either moves the waterfall on or ends with listener.onError.
 */
package com.lannevel.union.sdk.loader;

import android.view.ViewGroup;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.banner.SplashAdWrapper;
import com.lannevel.union.sdk.splash.AdWaterfallCallback;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * Loads and shows gdt splash ads.
 */
public final class GdtSplashLoader {

    public static void loadSplashAd(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener, final AdWaterfallCallback callback,
                                    final String auctionId, long timeoutMillis, boolean bidding) {
        final SplashAdWrapper wrapper = new SplashAdWrapper("gdt");
        wrapper.setAdInfo(SplashLoads.adInfo(slot, "gdt", auctionId));
        SplashAD splashAD = new SplashAD(slot.getAppId(), slot.getUnitId(), new SplashADListener() {
            @Override
            public void onADLoaded(long expireTimestamp) {
                listener.onSplashAdLoad(wrapper);
            }

            @Override
            public void onNoAD(AdError error) {
                SplashLoads.noFill(slot, "gdt", listener, callback, auctionId, error.getErrorCode(), error.getErrorMsg());
            }

            @Override
            public void onADPresent() {
                SplashLoads.shown(wrapper);
            }

            @Override
            public void onADClicked() {
                SplashLoads.clicked(wrapper);
            }

            @Override
            public void onADDismissed() {
                SplashLoads.dismissed(wrapper);
            }
        }, (int) timeoutMillis);
        // The SDK object is attached after it is built but before fetchAdOnly, so the wrapper
        // already holds it when a load callback hands the wrapper on.
        wrapper.setSplashAd(splashAD);
        // fetchAdOnly loads without showing; the ad appears only when renderSplash calls showAd.
        splashAD.fetchAdOnly();
    }

    public static void renderSplash(ViewGroup container, SplashAD splashAD, AdInfo adInfo) {
        BLogger.d("UAD_LOG", "gdt splash show unitId=" + (adInfo == null ? null : adInfo.adUnitId));
        splashAD.showAd(container);
    }
}
