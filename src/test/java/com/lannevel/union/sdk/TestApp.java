/*
 * Holds the setup the tests share. start gives each network an app id, initialises the library,
 * clears the event tracker and returns a resumed activity. The other helpers put views on screen,
 * store a waterfall for a slot, build slots, list tracked event names and advance the main
 * looper's clock. Tests call start first, because the tracker is a singleton whose events would
 * otherwise carry over between tests.
 */
package com.lannevel.union.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.EventTracker;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's part in the tests: an activity on screen, the library initialised, the exchange's
 * answer given, and what the tracker got.
 */
public final class TestApp {

    public static Activity start() {
        Map<String, String> appIds = new HashMap<>();
        // Each app id is "app-" followed by the network name, so every network gets a distinct id.
        for (String network : new String[]{"tt", "gdt", "ks", "noah", "smb"}) {
            appIds.put(network, "app-" + network);
        }
        AdUnionTool.getAdTool().init(RuntimeEnvironment.getApplication(), appIds);
        EventTracker.getInstance().clear();
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    public static FrameLayout show(Activity activity, View view) {
        FrameLayout container = new FrameLayout(activity);
        // A null view leaves the container empty, ready for an ad that renders into it later.
        if (view != null) {
            container.addView(view);
        }
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container);
        return container;
    }

    public static List<AdSetting.Data.As.Wf.So> waterfall(String slotId, AdSetting.Data.As.Wf.So... entries) {
        AdTool.getAdTool().getAdxManager().putWaterfall(slotId, Arrays.asList(entries));
        // The helper returns the list the manager holds after the put, so tests work with the
        // stored waterfall, not the argument array.
        return AdTool.getAdTool().getAdxManager().getWaterfall(slotId);
    }

    public static UnionAdSlot slot(String slotId, int scene) {
        UnionAdSlot slot = new UnionAdSlot();
        slot.setSlotId(slotId);
        slot.setScene(scene);
        return slot;
    }

    /** The names of the tracked events, in order. */
    public static List<String> events() {
        List<String> names = new ArrayList<>();
        for (Map<String, String> event : EventTracker.getInstance().getEvents()) {
            names.add(event.get("event"));
        }
        return names;
    }

    public static void idle(long millis) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
