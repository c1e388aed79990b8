/*
 * Its splash has no skip view and closes only with closeType 2 after the display time, while the
 * tt SDK's own splash carries a skip button.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import standin.AdViews;

/*
 * Stand-in for the tt (CSJ) ad SDK, no code of it: the members this library calls, behaving as
 * standin.AdViews describes.
 */
public class CSJSplashAd {
    private final int interactionType;
    private final View splashView;
    private SplashAdListener listener;
    private TTAppDownloadListener downloadListener;

    public CSJSplashAd(Context context, String title, int interactionType) {
        this.interactionType = interactionType;
        splashView = AdViews.splash(context, title, () -> {
            if (listener != null) {
                listener.onSplashAdShow(this);
            }
        }, v -> {
            if (listener != null) {
                listener.onSplashAdClick(this);
            }
            if (interactionType == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                TTDownload.start(downloadListener, title);
            }
        }, null, () -> {
            if (listener != null) {
                listener.onSplashAdClose(this, 2);
            }
        });
    }

    public View getSplashView() {
        return splashView;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        /** closeType 2: the display time is over. */
        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
