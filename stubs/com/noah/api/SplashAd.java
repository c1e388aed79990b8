package com.noah.api;

import android.view.ViewGroup;

import standin.AdViews;
import standin.ShownSplash;

/*
 * Stand-in for the noah ad SDK, no code of it: the members this library calls, behaving as
 * standin.AdViews describes.
 */
public class SplashAd extends ShownSplash {
    private final SplashAdListener listener;

    public SplashAd(String appId, String slotKey, SplashAdListener listener) {
        super("noah", appId, slotKey);
        this.listener = listener;
    }

    public void loadAd() {
        fetch(() -> listener.onAdLoaded(this), () -> listener.onAdError(AdViews.NO_FILL, AdViews.NO_FILL_MESSAGE));
    }

    /** Loaded and not shown yet. */
    public boolean isValid() {
        return ready();
    }

    public void showSplashAd(ViewGroup container) {
        showIn(container, listener::onAdShown, listener::onAdClicked, listener::onAdClosed);
    }

    public interface SplashAdListener {
        void onAdLoaded(SplashAd ad);

        void onAdError(int code, String message);

        void onAdShown();

        void onAdClicked();

        void onAdClosed();
    }
}
