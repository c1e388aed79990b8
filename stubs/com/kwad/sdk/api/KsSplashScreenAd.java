package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.AdViews;

/*
 * Stand-in for the ks ad SDK, no code of it: the members this library calls, behaving as
 * standin.AdViews describes.
 */
public class KsSplashScreenAd {
    private final String title;
    private boolean shown;

    public KsSplashScreenAd(String title) {
        this.title = title;
    }

    /** Shown at most once. */
    public boolean isAdEnable() {
        return !shown;
    }

    /** The splash with a skip view in its top corner; once shown, an empty view and a show error. */
    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        if (shown) {
            AdViews.post(() -> listener.onAdShowError(AdViews.SHOWN_AGAIN, "ad already shown"), 0);
            return new View(context);
        }
        shown = true;
        return AdViews.splash(context, title, listener::onAdShowStart, v -> listener.onAdClicked(),
                listener::onSkippedAd, listener::onAdShowEnd);
    }

    public interface SplashScreenAdInteractionListener {
        void onAdShowError(int code, String msg);

        void onAdClicked();

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogCancel();

        void onDownloadTipsDialogDismiss();
    }
}
