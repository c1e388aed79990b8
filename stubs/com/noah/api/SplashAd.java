package com.noah.api;

import android.view.ViewGroup;

import standin.AdViews;

/*
 * Stand-in for the noah ad SDK, no code of it: the members this library calls, behaving as
 * standin.AdViews describes.
 */
public class SplashAd {
    private final String appId;
    private final String slotKey;
    private final SplashAdListener listener;
    private boolean loaded;
    private boolean shown;

    public SplashAd(String appId, String slotKey, SplashAdListener listener) {
        this.appId = appId;
        this.slotKey = slotKey;
        this.listener = listener;
    }

    public void loadAd() {
        AdViews.load("noah", appId, slotKey, () -> {
            loaded = true;
            listener.onAdLoaded(this);
        }, () -> listener.onAdError(AdViews.NO_FILL, AdViews.NO_FILL_MESSAGE));
    }

    /** Loaded and not shown yet. */
    public boolean isValid() {
        return loaded && !shown;
    }

    public void showSplashAd(ViewGroup container) {
        shown = true;
        container.addView(AdViews.splash(container.getContext(), slotKey, listener::onAdShown, v -> listener.onAdClicked(),
                null, listener::onAdClosed));
    }

    public interface SplashAdListener {
        void onAdLoaded(SplashAd ad);

        void onAdError(int code, String message);

        void onAdShown();

        void onAdClicked();

        void onAdClosed();
    }
}
