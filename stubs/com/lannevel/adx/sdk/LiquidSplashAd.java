package com.lannevel.adx.sdk;

import android.view.View;

/**
 * Stand-in for the ad exchange's own splash ad, with the members the library calls; nothing in the
 * library creates one.
 */
public class LiquidSplashAd {
    protected View view;
    protected InteractionListener listener;

    public void setInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    public View getView() {
        return view;
    }

    public interface InteractionListener {
        void onAdShow(View view);

        void onAdClick(View view);

        void onAdSkip();

        void onAdTimeOver();
    }
}
