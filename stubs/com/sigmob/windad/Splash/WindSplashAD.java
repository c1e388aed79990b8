package com.sigmob.windad.Splash;

import android.view.ViewGroup;

import standin.AdViews;

/*
 * Stand-in for the sigmob ad SDK (smb), no code of it: the members this library calls, behaving as
 * standin.AdViews describes.
 */
public class WindSplashAD {
    private final String appId;
    private final String placementId;
    private final WindSplashADListener listener;
    private boolean loaded;
    private boolean shown;

    public WindSplashAD(String appId, String placementId, WindSplashADListener listener) {
        this.appId = appId;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        AdViews.load("smb", appId, placementId, () -> {
            loaded = true;
            listener.onSplashAdSuccessLoad(placementId);
        }, () -> listener.onSplashAdFailToLoad(AdViews.NO_FILL, AdViews.NO_FILL_MESSAGE));
    }

    /** Loaded and not shown yet. */
    public boolean isReady() {
        return loaded && !shown;
    }

    public void show(ViewGroup container) {
        shown = true;
        container.addView(AdViews.splash(container.getContext(), placementId, listener::onSplashAdShow, v -> listener.onSplashAdClick(),
                null, listener::onSplashClosed));
    }

    public interface WindSplashADListener {
        void onSplashAdSuccessLoad(String placementId);

        void onSplashAdFailToLoad(int code, String message);

        void onSplashAdShow();

        void onSplashAdClick();

        void onSplashClosed();
    }
}
