package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import java.util.Collections;

import standin.AdViews;

/*
 * Stand-in for the tt (CSJ) ad SDK, no code of it: the members this library calls, behaving as
 * standin.AdViews describes.
 */
public class TTNativeExpressAd {
    private final int interactionType;
    private final View expressView;
    private ExpressAdInteractionListener listener;
    private ExpressVideoAdListener videoListener;
    private TTAppDownloadListener downloadListener;

    public TTNativeExpressAd(Context context, String title, int interactionType, double videoDurationSeconds) {
        this.interactionType = interactionType;
        expressView = AdViews.box(context, title);
        AdViews.onFirstAttach(expressView, () -> {
            if (listener != null) {
                listener.onAdShow(expressView, interactionType);
            }
        });
        AdViews.onClick(Collections.singletonList(expressView), v -> {
            if (listener != null) {
                listener.onAdClicked(v, interactionType);
            }
            if (interactionType == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                TTDownload.start(downloadListener, title);
            }
        });
        AdViews.play(expressView, (long) (videoDurationSeconds * 1000), new AdViews.Playback() {
            @Override
            public void onPlay(boolean resumed) {
                if (videoListener == null) {
                    return;
                }
                if (resumed) {
                    videoListener.onVideoAdContinuePlay();
                } else {
                    videoListener.onVideoLoad();
                    videoListener.onVideoAdStartPlay();
                }
            }

            @Override
            public void onPause() {
                if (videoListener != null) {
                    videoListener.onVideoAdPaused();
                }
            }

            @Override
            public void onComplete() {
                if (videoListener != null) {
                    videoListener.onVideoAdComplete();
                }
            }
        });
    }

    /** Posts onRenderSuccess with the express view. */
    public void render() {
        AdViews.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(expressView, expressView.getWidth(), expressView.getHeight());
            }
        }, 0);
    }

    public View getExpressAdView() {
        return expressView;
    }

    public int getInteractionType() {
        return interactionType;
    }

    /**
     * This has no effect here; in the CSJ SDK, passing true lets a tap pause the video.
     */
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setVideoAdListener(ExpressVideoAdListener videoListener) {
        this.videoListener = videoListener;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void destroy() {
        listener = null;
        videoListener = null;
        downloadListener = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdContinuePlay();

        void onVideoAdPaused();

        void onVideoAdComplete();

        void onProgressUpdate(long current, long duration);

        void onClickRetry();
    }
}
