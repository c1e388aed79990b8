package com.lannevel.adx.sdk;

import com.lannevel.adx.sdk.entity.AdSetting;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the ad exchange SDK's settings: the exchange server's answer, each slot's waterfall
 * of network entries, is given by putWaterfall (the app or a test plays the server).
 */
public final class AdxManager {
    private final Map<String, List<AdSetting.Data.As.Wf.So>> waterfalls = new ConcurrentHashMap<>();

    public void putWaterfall(String slotId, List<AdSetting.Data.As.Wf.So> entries) {
        waterfalls.put(slotId, new ArrayList<>(entries));
    }

    /** A fresh copy, in order; empty for an unknown slot. */
    public List<AdSetting.Data.As.Wf.So> getWaterfall(String slotId) {
        List<AdSetting.Data.As.Wf.So> entries = waterfalls.get(slotId);
        return entries == null ? new ArrayList<>() : new ArrayList<>(entries);
    }

    /** The unit id of the slot's first entry for that network, or null. */
    public String getAdUnitId(String slotId, String network) {
        for (AdSetting.Data.As.Wf.So entry : getWaterfall(slotId)) {
            if (network.equals(entry.getId())) {
                return entry.getSi();
            }
        }
        return null;
    }
}
