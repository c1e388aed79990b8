package com.baidu.mobads.sdk.api;

import android.view.ViewGroup;

import standin.AdViews;

/*
 * Stand-in for the Baidu ad SDK (ssp), no code of it: the members this library calls, behaving as
 * standin.AdViews describes.
 */
public class SplashAd {
    private final String appId;
    private final String adPlaceId;
    private final SplashInteractionListener listener;
    private boolean loaded;
    private boolean shown;

    public SplashAd(String appId, String adPlaceId, SplashInteractionListener listener) {
        this.appId = appId;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        AdViews.load("ssp", appId, adPlaceId, () -> {
            loaded = true;
            listener.onADLoaded();
        }, () -> listener.onAdFailed(AdViews.NO_FILL, AdViews.NO_FILL_MESSAGE));
    }

    /** Loaded and not shown yet. */
    public boolean isReady() {
        return loaded && !shown;
    }

    public void show(ViewGroup container) {
        shown = true;
        container.addView(AdViews.splash(container.getContext(), adPlaceId, listener::onAdPresent, v -> listener.onAdClick(),
                null, listener::onAdDismissed));
    }

    public interface SplashInteractionListener {
        void onADLoaded();

        void onAdFailed(int code, String message);

        void onAdPresent();

        void onAdClick();

        void onAdDismissed();
    }
}
