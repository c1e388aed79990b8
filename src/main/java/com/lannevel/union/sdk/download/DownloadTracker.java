/*
 * Pairs ad downloads with later package installs. track and trackDownload both store the ad's
 * AdInfo and download URL under a package name. A receiver for the system's package-added
 * broadcast removes the matching pair and reports it through AdReporter.reportInstall. Both sides
 * hold the class lock, so a package is reported at most once for each time it is stored.
 */
package com.lannevel.union.sdk.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.report.AdReporter;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps each finished app download under its package until the system announces that package's
 * install; then reports the install once and forgets it.
 */
public final class DownloadTracker {
    /**
     * Maps a package name to its (AdInfo, download URL) pair; a second download of the same
     * package replaces the first, so only the later one is reported.
     */
    private static final Map<String, Map.Entry<AdInfo, String>> sPending = new HashMap<>();
    private static Context sRegisteredOn;

    private static final BroadcastReceiver sInstallReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast's data is a package: URI whose scheme-specific part is the bare name,
            // e.g. package:com.example.app gives com.example.app.
            String packageName = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
            Map.Entry<AdInfo, String> download;
            synchronized (DownloadTracker.class) {
                download = sPending.remove(packageName);
            }
            if (download != null) {
                AdReporter.reportInstall(download.getKey(), download.getValue());
            }
        }
    };

    /**
     * Takes the package name from the caller and the URL from adInfo; trackDownload does the
     * reverse.
     */
    public static void track(String packageName, AdInfo adInfo) {
        keep(packageName, adInfo, adInfo.downloadUrl);
    }

    public static void trackDownload(String downloadUrl, AdInfo adInfo) {
        keep(adInfo.packageName, adInfo, downloadUrl);
    }

    private static synchronized void keep(String packageName, AdInfo adInfo, String downloadUrl) {
        // Without a package name no install could ever match, so the download is not stored.
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        Context context = AdUnionTool.getAdTool().getContext();
        // The receiver is registered on AdUnionTool's context the first time, and again only when
        // that context changes.
        if (sRegisteredOn != context) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            filter.addDataScheme("package");
            context.registerReceiver(sInstallReceiver, filter);
            sRegisteredOn = context;
        }
        sPending.put(packageName, new AbstractMap.SimpleEntry<>(adInfo, downloadUrl));
    }
}
