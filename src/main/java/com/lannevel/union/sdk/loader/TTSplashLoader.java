/*
 * Requests a tt splash ad through a TTAdNative built on AdUnionTool's application context and the
 * slot's app id, passing the timeout to the SDK as an int. On success the CSJSplashAd is wrapped
 * with the AdInfo made when the request began. On failure SplashLoads.noFill reports it and either
 * moves the waterfall on or calls listener.onError.
 */
package com.lannevel.union.sdk.loader;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.banner.SplashAdWrapper;
import com.lannevel.union.sdk.splash.AdWaterfallCallback;

/**
 * Loads tt splash ads; the wrapper renders them and tracks the downloads of download ads.
 */
public final class TTSplashLoader {

    public static void loadSplashAd(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener, final AdWaterfallCallback callback,
                                    final String auctionId, long timeoutMillis, boolean bidding) {
        // Copied from the slot now, so later changes to the slot for another waterfall entry do
        // not alter this ad's AdInfo.
        final AdInfo adInfo = SplashLoads.adInfo(slot, "tt", auctionId);
        new TTAdNative(AdUnionTool.getAdTool().getContext(), slot.getAppId()).loadSplashAd(slot.getUnitId(), new TTAdNative.SplashAdLoadListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                listener.onSplashAdLoad(new SplashAdWrapper(ad, adInfo));
            }

            @Override
            public void onSplashLoadFail(int code, String message) {
                SplashLoads.noFill(slot, "tt", listener, callback, auctionId, code, message);
            }
        }, (int) timeoutMillis);
    }
}
