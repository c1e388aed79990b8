package com.lannevel.adx.sdk.tracker;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the ad exchange SDK's event tracker: keeps and logs each event it is handed, with
 * its name under "event"; it sends nothing anywhere.
 */
public final class EventTracker {
    private static final EventTracker sInstance = new EventTracker();
    private final List<Map<String, String>> events = new ArrayList<>();

    public static EventTracker getInstance() {
        return sInstance;
    }

    public synchronized void track(String event, Map<String, String> params) {
        Map<String, String> tracked = new LinkedHashMap<>();
        tracked.put("event", event);
        tracked.putAll(params);
        events.add(tracked);
        BLogger.d("UAD_TRACK", tracked.toString());
    }

    public synchronized List<Map<String, String>> getEvents() {
        return new ArrayList<>(events);
    }

    public synchronized void clear() {
        events.clear();
    }
}
