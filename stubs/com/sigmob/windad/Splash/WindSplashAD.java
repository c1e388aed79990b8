package com.sigmob.windad.Splash;

import android.view.ViewGroup;

import standin.AdViews;
import standin.ShownSplash;

/*
 * Stand-in for the sigmob ad SDK (smb), no code of it: the members this library calls, behaving as
 * standin.AdViews describes.
 */
public class WindSplashAD extends ShownSplash {
    private final WindSplashADListener listener;

    public WindSplashAD(String appId, String placementId, WindSplashADListener listener) {
        super("smb", appId, placementId);
        this.listener = listener;
    }

    public void loadAd() {
        fetch(() -> listener.onSplashAdSuccessLoad(unitId),
                () -> listener.onSplashAdFailToLoad(AdViews.NO_FILL, AdViews.NO_FILL_MESSAGE));
    }

    /** Loaded and not shown yet. */
    public boolean isReady() {
        return ready();
    }

    public void show(ViewGroup container) {
        showIn(container, listener::onSplashAdShow, listener::onSplashAdClick, listener::onSplashClosed);
    }

    public interface WindSplashADListener {
        void onSplashAdSuccessLoad(String placementId);

        void onSplashAdFailToLoad(int code, String message);

        void onSplashAdShow();

        void onSplashAdClick();

        void onSplashClosed();
    }
}
