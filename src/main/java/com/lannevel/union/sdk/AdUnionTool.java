package com.lannevel.union.sdk;

import android.app.Application;
import android.content.Context;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The library's entry: the app calls init once with its application context and the app id it
 * holds for each network ("tt", "gdt", "ks", ...).
 */
public final class AdUnionTool {
    private static final AdUnionTool sInstance = new AdUnionTool();
    private Context context;
    private final Map<String, String> appIds = new HashMap<>();

    public static AdUnionTool getAdTool() {
        return sInstance;
    }

    public void init(Context context, Map<String, String> appIds) {
        Context app = context.getApplicationContext();
        if (this.context != app) {
            ((Application) app).registerActivityLifecycleCallbacks(UnionActivityUtils.getInstance());
        }
        this.context = app;
        this.appIds.putAll(appIds);
        AdTool.getAdTool().init(app);
    }

    public Context getContext() {
        return context;
    }

    public String getAppId(String network) {
        return appIds.get(network);
    }
}
