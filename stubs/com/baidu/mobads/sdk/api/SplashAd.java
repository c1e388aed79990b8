package com.baidu.mobads.sdk.api;

import android.view.ViewGroup;

import standin.AdViews;
import standin.ShownSplash;

/*
 * Stand-in for the Baidu ad SDK (ssp), no code of it: the members this library calls, behaving as
 * standin.AdViews describes.
 */
public class SplashAd extends ShownSplash {
    private final SplashInteractionListener listener;

    public SplashAd(String appId, String adPlaceId, SplashInteractionListener listener) {
        super("ssp", appId, adPlaceId);
        this.listener = listener;
    }

    public void load() {
        fetch(listener::onADLoaded, () -> listener.onAdFailed(AdViews.NO_FILL, AdViews.NO_FILL_MESSAGE));
    }

    /** Loaded and not shown yet. */
    public boolean isReady() {
        return ready();
    }

    public void show(ViewGroup container) {
        showIn(container, listener::onAdPresent, listener::onAdClick, listener::onAdDismissed);
    }

    public interface SplashInteractionListener {
        void onADLoaded();

        void onAdFailed(int code, String message);

        void onAdPresent();

        void onAdClick();

        void onAdDismissed();
    }
}
