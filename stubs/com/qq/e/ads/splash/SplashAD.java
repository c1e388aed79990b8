package com.qq.e.ads.splash;

import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import standin.AdViews;
import standin.ShownSplash;

/*
 * Stand-in for the gdt ad SDK, no code of it: the members this library calls, behaving as
 * standin.AdViews describes.
 */
public class SplashAD extends ShownSplash {
    private final SplashADListener listener;

    public SplashAD(String appId, String posId, SplashADListener listener, int fetchDelayMillis) {
        super("gdt", appId, posId);
        this.listener = listener;
    }

    public void fetchAdOnly() {
        fetch(() -> listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000),
                () -> listener.onNoAD(new AdError(AdViews.NO_FILL, AdViews.NO_FILL_MESSAGE)));
    }

    /** Loaded and not shown yet. */
    public boolean isValid() {
        return ready();
    }

    public void showAd(ViewGroup container) {
        showIn(container, listener::onADPresent, listener::onADClicked, listener::onADDismissed);
    }
}
