package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.Collections;

import standin.AdViews;

/*
 * Stand-in for the ks ad SDK, no code of it: the members this library calls, behaving as
 * standin.AdViews describes.
 */
public class KsDrawAd {
    private final String title;
    private final int interactionType;
    private final int videoDurationMs;
    private View drawView;
    private AdInteractionListener listener;

    public KsDrawAd(String title, int interactionType, int videoDurationMs) {
        this.title = title;
        this.interactionType = interactionType;
        this.videoDurationMs = videoDurationMs;
    }

    /** One view, made with the first context asked for: shows and plays while attached. */
    public View getDrawView(Context context) {
        if (drawView == null && context != null) {
            drawView = AdViews.box(context, title);
            AdViews.onFirstAttach(drawView, () -> {
                if (listener != null) {
                    listener.onAdShow();
                }
            });
            AdViews.onClick(Collections.singletonList(drawView), v -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
            // Playback here reports only start, pause, resume and end. onVideoPlayError is never
            // called, whereas the ks SDK calls it when the video fails to play.
            AdViews.play(drawView, videoDurationMs, new AdViews.Playback() {
                @Override
                public void onPlay(boolean resumed) {
                    if (listener != null && resumed) {
                        listener.onVideoPlayResume();
                    } else if (listener != null) {
                        listener.onVideoPlayStart();
                    }
                }

                @Override
                public void onPause() {
                    if (listener != null) {
                        listener.onVideoPlayPause();
                    }
                }

                @Override
                public void onComplete() {
                    if (listener != null) {
                        listener.onVideoPlayEnd();
                    }
                }
            });
        }
        return drawView;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return interactionType;
    }

    /** In ms. */
    public int getVideoDuration() {
        return videoDurationMs;
    }

    public interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onVideoPlayStart();

        void onVideoPlayError();

        void onVideoPlayEnd();

        void onVideoPlayPause();

        void onVideoPlayResume();
    }
}
