package com.bytedance.sdk.openadsdk;

import standin.AdViews;

/*
 * Stand-in for the tt (CSJ) ad SDK, no code of it: the members this library calls, behaving as
 * standin.AdViews describes.
 */
final class TTDownload {
    static final long TOTAL_BYTES = 4_000_000L;

    /** A click on a download ad: progress from the download listener, then finished. */
    static void start(TTAppDownloadListener listener, String appName) {
        if (listener != null) {
            String file = appName + ".apk";
            AdViews.download(percent -> listener.onDownloadActive(TOTAL_BYTES, TOTAL_BYTES * percent / 100, file, appName),
                    () -> listener.onDownloadFinished(TOTAL_BYTES, file, appName));
        }
    }
}
