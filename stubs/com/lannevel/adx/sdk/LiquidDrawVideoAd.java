package com.lannevel.adx.sdk;

import android.content.Context;
import android.view.View;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;

import java.util.Collections;

import standin.AdViews;

/**
 * Stand-in for the ad exchange's own draw-video ad: render posts onRenderSuccess; its view shows
 * when attached and clicks; startVideo only logs the start.
 */
public class LiquidDrawVideoAd {
    private final String id;
    private final String title;
    private final double duration;
    private View view;
    private InteractionListener listener;

    public LiquidDrawVideoAd(Context context, String id, String title, double durationSeconds) {
        this.id = id;
        this.title = title;
        this.duration = durationSeconds;
        view = AdViews.box(context, title);
        AdViews.onFirstAttach(view, () -> {
            if (listener != null) {
                listener.onAdShow(view, 0);
            }
        });
        AdViews.onClick(Collections.singletonList(view), v -> {
            if (listener != null) {
                listener.onAdClicked(v, 0);
            }
        });
    }

    public void setInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        AdViews.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, 0, 0);
            }
        }, 0);
    }

    public void startVideo() {
        BLogger.d("ADX_LOG", "video of " + id + " starts");
    }

    public View getView() {
        return view;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getDuration() {
        return duration;
    }

    public void destroy() {
        listener = null;
        view = null;
    }

    public interface InteractionListener {
        void onAdShow(View view, int type);

        void onAdClicked(View view, int type);

        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, String msg, int code);
    }
}
