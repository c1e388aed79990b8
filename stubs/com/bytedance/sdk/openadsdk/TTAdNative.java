package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import standin.AdViews;

/*
 * Stand-in for the tt (CSJ) ad SDK, no code of it: the members this library calls, behaving as
 * standin.AdViews describes.
 */
public class TTAdNative {
    private final Context context;
    private final String appId;

    public TTAdNative(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    /** The stand-in answers at once, within any timeout. */
    public void loadSplashAd(String codeId, SplashAdLoadListener listener, int timeoutMillis) {
        AdViews.load("tt", appId, codeId,
                () -> listener.onSplashLoadSuccess(new CSJSplashAd(context, codeId, TTAdConstant.INTERACTION_TYPE_LANDING_PAGE)),
                () -> listener.onSplashLoadFail(AdViews.NO_FILL, AdViews.NO_FILL_MESSAGE));
    }

    /**
     * This always answers with exactly one 15 s ad; the CSJ SDK can return several draw ads, up to
     * the count asked for.
     */
    public void loadDrawFeedAd(String codeId, DrawFeedAdListener listener) {
        AdViews.load("tt", appId, codeId,
                () -> listener.onDrawFeedAdLoad(Collections.singletonList(
                        new TTDrawFeedAd(context, codeId, codeId, TTAdConstant.INTERACTION_TYPE_LANDING_PAGE, 15))),
                () -> listener.onError(AdViews.NO_FILL, AdViews.NO_FILL_MESSAGE));
    }

    public interface SplashAdLoadListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(int code, String message);
    }

    public interface DrawFeedAdListener {
        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);

        void onError(int code, String message);
    }
}
