package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import standin.AdViews;

/*
 * Stand-in for the tt (CSJ) ad SDK, no code of it: the members this library calls, behaving as
 * standin.AdViews describes.
 */
public class TTDrawFeedAd implements TTFeedAd {
    private final String title;
    private final String description;
    private final int interactionType;
    private final double videoDuration;
    private final View adView;
    private VideoAdListener videoListener;
    private TTAppDownloadListener downloadListener;
    private boolean destroyed;

    public TTDrawFeedAd(Context context, String title, String description, int interactionType, double videoDurationSeconds) {
        this.title = title;
        this.description = description;
        this.interactionType = interactionType;
        this.videoDuration = videoDurationSeconds;
        adView = AdViews.box(context, title);
        AdViews.play(adView, (long) (videoDurationSeconds * 1000), new AdViews.Playback() {
            @Override
            public void onPlay(boolean resumed) {
                if (videoListener == null || destroyed) {
                    return;
                }
                if (resumed) {
                    videoListener.onVideoAdContinuePlay(TTDrawFeedAd.this);
                } else {
                    videoListener.onVideoLoad(TTDrawFeedAd.this);
                    videoListener.onVideoAdStartPlay(TTDrawFeedAd.this);
                }
            }

            @Override
            public void onPause() {
                if (videoListener != null && !destroyed) {
                    videoListener.onVideoAdPaused(TTDrawFeedAd.this);
                }
            }

            @Override
            public void onComplete() {
                if (videoListener != null && !destroyed) {
                    videoListener.onVideoAdComplete(TTDrawFeedAd.this);
                }
            }
        });
    }

    /**
     * Show when the container is first attached; a click on a click view is a creative click (and
     * starts a download ad's download), one on a creative view a plain click.
     */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        AdViews.onFirstAttach(container, () -> {
            if (!destroyed) {
                listener.onAdShow(this);
            }
        });
        AdViews.onClick(clickViews, v -> {
            if (!destroyed) {
                listener.onAdCreativeClick(v, this);
                if (interactionType == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    TTDownload.start(downloadListener, title);
                }
            }
        });
        AdViews.onClick(creativeViews, v -> {
            if (!destroyed) {
                listener.onAdClicked(v, this);
            }
        });
    }

    public View getAdView() {
        return adView;
    }

    public void setVideoAdListener(VideoAdListener videoListener) {
        this.videoListener = videoListener;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /**
     * This has no effect here; in the CSJ SDK, passing true lets a tap pause the draw video.
     */
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonText() {
        return interactionType == TTAdConstant.INTERACTION_TYPE_DOWNLOAD ? "立即下载" : "查看详情";
    }

    public int getInteractionType() {
        return interactionType;
    }

    /** In seconds. */
    public double getVideoDuration() {
        return videoDuration;
    }

    /** The stand-in has no images to fetch. */
    public TTImage getIcon() {
        return null;
    }

    public TTImage getVideoCoverImage() {
        return null;
    }

    /**
     * Always null here, whereas the CSJ SDK returns the ad network's logo bitmap to show on the
     * ad.
     */
    public Bitmap getAdLogo() {
        return null;
    }

    public void destroy() {
        destroyed = true;
    }
}
