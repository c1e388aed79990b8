package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;

import java.util.List;

import standin.AdViews;

/*
 * Stand-in for the gdt ad SDK, no code of it: the members this library calls, behaving as
 * standin.AdViews describes.
 */
public class NativeUnifiedADData {
    /** App status: not installed, downloading, downloaded (to install). */
    public static final int STATUS_NOT_INSTALLED = 0;
    public static final int STATUS_DOWNLOADING = 4;
    public static final int STATUS_DOWNLOADED = 8;

    private final String title;
    private final String appName;
    private final boolean appAd;
    private final int patternType;
    private final int videoDurationMs;
    private NativeADEventListener listener;
    private int appStatus = STATUS_NOT_INSTALLED;
    private int progress;
    private boolean destroyed;

    public NativeUnifiedADData(String title, String appName, boolean appAd, int patternType, int videoDurationMs) {
        this.title = title;
        this.appName = appName;
        this.appAd = appAd;
        this.patternType = patternType;
        this.videoDurationMs = videoDurationMs;
    }

    /**
     * Exposure when the container is first attached; a click on any given view is a click and
     * starts an app ad's download.
     */
    public void bindAdToView(Context context, ViewGroup container, FrameLayout.LayoutParams logoParams, List<View> clickViews, List<View> creativeViews) {
        // context and logoParams are ignored, so no ad logo is added to the container; GDT's
        // bindAdToView places its logo there with logoParams.
        AdViews.onFirstAttach(container, () -> {
            if (listener != null && !destroyed) {
                listener.onADExposed();
            }
        });
        AdViews.onClick(clickViews, v -> click());
        AdViews.onClick(creativeViews, v -> click());
    }

    private void click() {
        if (listener == null || destroyed) {
            return;
        }
        listener.onADClicked();
        if (appAd && appStatus == STATUS_NOT_INSTALLED) {
            AdViews.download(percent -> status(STATUS_DOWNLOADING, percent), () -> status(STATUS_DOWNLOADED, 100));
        }
    }

    private void status(int status, int progress) {
        appStatus = status;
        this.progress = progress;
        if (listener != null && !destroyed) {
            listener.onADStatusChanged();
        }
    }

    /** Puts the video into mediaView; it plays while on screen. */
    public void bindMediaView(ViewGroup mediaView, VideoOption option, NativeADMediaListener mediaListener) {
        View video = AdViews.box(mediaView.getContext(), title);
        mediaView.addView(video, new FrameLayout.LayoutParams(-1, -1));
        AdViews.play(video, videoDurationMs, new AdViews.Playback() {
            @Override
            public void onPlay(boolean resumed) {
                if (destroyed) {
                    return;
                }
                if (resumed) {
                    mediaListener.onVideoResume();
                } else {
                    mediaListener.onVideoLoaded(videoDurationMs);
                    mediaListener.onVideoStart();
                }
            }

            @Override
            public void onPause() {
                if (!destroyed) {
                    mediaListener.onVideoPause();
                }
            }

            @Override
            public void onComplete() {
                if (!destroyed) {
                    mediaListener.onVideoCompleted();
                }
            }
        });
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    /** Tells the listener the app status again, as on coming back to the screen. */
    public void resume() {
        status(appStatus, progress);
    }

    public void destroy() {
        // Only marks the ad, so later callbacks are dropped while views, listeners and posted
        // download steps stay in place; GDT's destroy frees the ad's resources.
        destroyed = true;
    }

    public String getTitle() {
        return title;
    }

    /** The stand-in has no icon to fetch. */
    public String getIconUrl() {
        return null;
    }

    public boolean isAppAd() {
        return appAd;
    }

    public AppMiitInfo getAppMiitInfo() {
        return appAd ? new AppMiitInfo(appName) : null;
    }

    public int getAdPatternType() {
        return patternType;
    }

    /** In ms. */
    public int getVideoDuration() {
        return videoDurationMs;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public int getProgress() {
        return progress;
    }

    public static final class AppMiitInfo {
        private final String appName;

        AppMiitInfo(String appName) {
            this.appName = appName;
        }

        public String getAppName() {
            return appName;
        }
    }
}
