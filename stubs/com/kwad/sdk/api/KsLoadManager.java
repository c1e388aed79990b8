package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;

import standin.AdViews;

/*
 * Stand-in for the ks ad SDK, no code of it: the members this library calls, behaving as
 * standin.AdViews describes.
 */
public final class KsLoadManager {

    /**
     * Static here and keyed by appId; the ks SDK loads through an instance from
     * KsAdSDK.getLoadManager() that takes a KsScene.
     */
    public static void loadSplashScreenAd(String appId, String posId, SplashScreenAdListener listener) {
        AdViews.load("ks", appId, posId, () -> listener.onSplashScreenAdLoad(new KsSplashScreenAd(posId)),
                () -> listener.onError(AdViews.NO_FILL, AdViews.NO_FILL_MESSAGE));
    }

    public static void loadDrawAd(String appId, String posId, DrawAdListener listener) {
        AdViews.load("ks", appId, posId, () -> listener.onDrawAdLoad(Collections.singletonList(new KsDrawAd(posId, 3, 15000))),
                () -> listener.onError(AdViews.NO_FILL, AdViews.NO_FILL_MESSAGE));
    }

    public interface SplashScreenAdListener {
        void onSplashScreenAdLoad(KsSplashScreenAd ad);

        void onError(int code, String msg);
    }

    public interface DrawAdListener {
        void onDrawAdLoad(List<KsDrawAd> ads);

        void onError(int code, String msg);
    }
}
