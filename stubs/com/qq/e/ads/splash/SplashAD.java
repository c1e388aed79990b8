package com.qq.e.ads.splash;

import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import standin.AdViews;

/*
 * Stand-in for the gdt ad SDK, no code of it: the members this library calls, behaving as
 * standin.AdViews describes.
 */
public class SplashAD {
    private final String appId;
    private final String posId;
    private final SplashADListener listener;
    private boolean loaded;
    private boolean shown;

    public SplashAD(String appId, String posId, SplashADListener listener, int fetchDelayMillis) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        AdViews.load("gdt", appId, posId, () -> {
            loaded = true;
            listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000);
        }, () -> listener.onNoAD(new AdError(AdViews.NO_FILL, AdViews.NO_FILL_MESSAGE)));
    }

    /** Loaded and not shown yet. */
    public boolean isValid() {
        return loaded && !shown;
    }

    public void showAd(ViewGroup container) {
        shown = true;
        container.addView(AdViews.splash(container.getContext(), posId, listener::onADPresent, v -> listener.onADClicked(),
                null, listener::onADDismissed));
    }
}
