/*
 * Gives the splash path named report calls, each a thin pass-through. Show, click and the two
 * download events reuse AdReporter's methods, and the others call AdReporter.send or sendError
 * with their own event names. reportShowError keys its report by unit_id, where
 * AdReporter.reportError uses slot_id.
 */
package com.lannevel.union.sdk.report;

import com.lannevel.union.sdk.banner.AdInfo;

/**
 * The splash ad's reports; they go the same way as AdReporter's.
 */
public final class AdEventReporter {

    public static void reportRender(AdInfo adInfo) {
        AdReporter.send("render", adInfo);
    }

    public static void reportShow(AdInfo adInfo) {
        AdReporter.reportShow(adInfo);
    }

    public static void reportClick(AdInfo adInfo) {
        AdReporter.reportClick(adInfo);
    }

    public static void reportShowEnd(AdInfo adInfo) {
        AdReporter.send("show_end", adInfo);
    }

    public static void reportSkip(AdInfo adInfo) {
        AdReporter.send("skip", adInfo);
    }

    public static void reportDownloadActive(AdInfo adInfo) {
        AdReporter.reportDownloadStart(adInfo);
    }

    public static void reportDownloadFinished(AdInfo adInfo) {
        AdReporter.reportDownloadFinish(adInfo);
    }

    public static void reportShowError(String unitId, String network, int code, String message) {
        AdReporter.sendError("show_error", "unit_id", unitId, network, code, message);
    }
}
