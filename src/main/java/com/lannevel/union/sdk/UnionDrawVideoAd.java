/*
 * Describes a ready draw-video ad apart from its network. AdPreloader builds UnionDrawVideoAdImpl
 * instances from tt, ks and gdt ads, each with an AdInfo, and hands them out one at a time through
 * getDrawAd. The nested listeners let the app hear of shows, clicks and render results, of video
 * playback and its progress, and of clicks on the custom title, download and cancel controls.
 */
package com.lannevel.union.sdk;

import android.view.View;

import com.lannevel.union.sdk.banner.AdInfo;

/**
 * A loaded draw-video (full-screen feed) ad of one network, as the app sees it.
 */
public interface UnionDrawVideoAd {

    String source();

    boolean isValid();

    void destroy();

    AdInfo getAdInfo();

    void setAdInfo(AdInfo adInfo);

    String getCacheTime();

    String getCpm();

    View getDrawView();

    String getSource();

    String getWfSort();

    void release();

    void render();

    void resume();

    void setInteractionListener(InteractionListener listener);

    void setVideoListener(VideoListener videoListener);

    String getId();

    String getTitle();

    double getVideoDuration();

    void setCustomItemClickListener(CustomItemClickListener customItemClickListener);

    int getProType();

    interface InteractionListener {
        void onAdShow(View view, int type);

        void onAdClick(View view, int type);

        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, String msg, int code);
    }

    interface VideoListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onVideoAdComplete();

        void onProgressUpdate(long current, long duration);
    }

    interface CustomItemClickListener {
        void onTitleClick(int type);

        void onDownload();

        void onCancel();
    }
}
