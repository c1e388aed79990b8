/*
 * Carries one ad request from the app's slot to a network loader. The loaders read appId and
 * unitId to build the SDK request, and SplashLoads.adInfo copies slotId, unitId, wf_sort, cpm and
 * valid_time into the ad's AdInfo when the request starts. The fields are plain values with no
 * checks, so unset strings stay null and unset numbers stay 0.
 */
package com.lannevel.union.sdk;

/**
 * One ad request's slot: which app slot asks, in which scene, and the network entry that the
 * waterfall is trying now (unit id, app id, position, price and valid time).
 */
public class UnionAdSlot {
    /**
     * Also keys AdPreloader's stored draw ads and fills slot_id in its error reports.
     */
    private String slotId;
    /**
     * AdPreloader passes this to the ks and gdt draw wrappers, but not to the tt one.
     */
    private int scene;
    private int adCount;
    private String unitId;
    private String appId;
    private String wf_sort;
    private String wf_switch;
    private long valid_time;
    private String cpm;

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public int getAdCount() {
        return adCount;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getWf_sort() {
        return wf_sort;
    }

    public void setWf_sort(String wf_sort) {
        this.wf_sort = wf_sort;
    }

    public String getWf_switch() {
        return wf_switch;
    }

    public void setWf_switch(String wf_switch) {
        this.wf_switch = wf_switch;
    }

    public long getValid_time() {
        return valid_time;
    }

    public void setValid_time(long valid_time) {
        this.valid_time = valid_time;
    }

    public String getCpm() {
        return cpm;
    }

    public void setCpm(String cpm) {
        this.cpm = cpm;
    }
}
