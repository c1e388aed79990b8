package com.lannevel.union.sdk.banner;

/**
 * What the library knows of one loaded ad: where it came from (slot, unit, network, waterfall
 * position, price) and what the network told of its creative.
 */
public final class AdInfo {
    /** The auction id of the request that loaded the ad. */
    public String id;
    public String adId;
    public String adUnitId;
    public String slotId;
    /** The network's name, e.g. "tt" or "gdt". */
    public String source;
    public String wfSort;
    public String cpm;
    /** How long the ad may be shown after loading, in ms; 0 or less means the wrapper's default. */
    public long validTime;
    public String title;
    public String appName;
    public String iconUrl;
    public String downloadUrl;
    public String packageName;
    /** In ms. */
    public int videoDuration;
    /** The ad's interaction type, e.g. 4 for an app download. */
    public int proType;

    public static AdInfo create(String slotId, String adUnitId, String source, String wfSort, String cpm, long validTime, String id) {
        AdInfo info = new AdInfo();
        info.slotId = slotId;
        info.adUnitId = adUnitId;
        info.source = source;
        info.wfSort = wfSort;
        info.cpm = cpm;
        info.validTime = validTime;
        info.id = id;
        return info;
    }
}
