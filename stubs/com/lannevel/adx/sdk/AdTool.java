package com.lannevel.adx.sdk;

import android.content.Context;

/**
 * Stand-in for the ad exchange SDK's entry: keeps the context and the exchange's settings.
 */
public final class AdTool {
    private static final AdTool sInstance = new AdTool();
    private final AdxManager adxManager = new AdxManager();
    private Context context;

    public static AdTool getAdTool() {
        return sInstance;
    }

    public void init(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public AdxManager getAdxManager() {
        return adxManager;
    }
}
