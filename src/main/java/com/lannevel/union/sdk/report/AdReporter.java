/*
 * Every report ends in send, which flattens an optional AdInfo plus extra key-value strings into
 * one parameter map and passes it with the event name to EventTracker. The named methods only
 * choose the event name and any extras. Errors go through sendError with no AdInfo, so they carry
 * just the id, network, code and message.
 */
package com.lannevel.union.sdk.report;

import com.lannevel.adx.sdk.tracker.EventTracker;
import com.lannevel.union.sdk.banner.AdInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reports what happens to an ad to the ad exchange's tracker: one event a call, with the ad's
 * slot, unit, network, auction id, price and waterfall position.
 */
public final class AdReporter {

    public static void reportShow(AdInfo adInfo) {
        send("show", adInfo);
    }

    public static void reportExposure(AdInfo adInfo) {
        send("exposure", adInfo);
    }

    public static void reportClick(AdInfo adInfo) {
        send("click", adInfo);
    }

    public static void reportVideoComplete(AdInfo adInfo) {
        send("video_complete", adInfo);
    }

    public static void reportPlayDuration(AdInfo adInfo, long durationMs) {
        send("play_duration", adInfo, "duration", String.valueOf(durationMs));
    }

    public static void reportDownloadStart(AdInfo adInfo) {
        send("download_start", adInfo);
    }

    public static void reportDownloadFinish(AdInfo adInfo) {
        send("download_finish", adInfo);
    }

    public static void reportInstall(AdInfo adInfo, String downloadUrl) {
        send("install", adInfo, "download_url", downloadUrl);
    }

    public static void reportError(String slotId, String network, int code, String message) {
        sendError("error", "slot_id", slotId, network, code, message);
    }

    static void sendError(String event, String idKey, String id, String network, int code, String message) {
        // For reportError("s1", "gdt", 3, "no fill") the map is slot_id=s1, source=gdt, code=3,
        // message=no fill.
        send(event, null, idKey, id, "source", network, "code", String.valueOf(code), "message", message);
    }

    /** A null adInfo sends the event with only the extra key-value pairs. */
    static void send(String event, AdInfo adInfo, String... extra) {
        // Insertion order is kept: the ad's six fields come first, then the extras, and an extra
        // with the same key as an ad field overwrites it.
        Map<String, String> params = new LinkedHashMap<>();
        if (adInfo != null) {
            params.put("slot_id", adInfo.slotId);
            params.put("unit_id", adInfo.adUnitId);
            params.put("source", adInfo.source);
            params.put("id", adInfo.id);
            params.put("cpm", adInfo.cpm);
            params.put("wf_sort", adInfo.wfSort);
        }
        // Extras are read as key, value pairs; an odd count drops the last string, e.g. three
        // extras give one pair.
        for (int i = 0; i + 1 < extra.length; i += 2) {
            params.put(extra[i], extra[i + 1]);
        }
        EventTracker.getInstance().track(event, params);
    }
}
