/*
 * Fetches one draw-video ad per slot in advance by walking the slot's waterfall, as given by
 * AdTool's ad exchange manager, one entry at a time. load takes the head entry and asks that
 * network's SDK for one ad. On success the ad is wrapped with an AdInfo and passed to keep; on
 * failure next reports the error and calls load again with the rest, so the first entry that fills
 * ends the walk. AdUnionTool.init must run first, because the context and the per-network app ids
 * come from it.
 */
package com.lannevel.union.sdk.bidding;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.banner.UnionDrawVideoAdImpl;
import com.lannevel.union.sdk.report.AdReporter;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads a slot's next draw ad ahead of time, trying the slot's waterfall entries in order (tt, ks
 * and gdt; other networks are skipped), and keeps the first fill until the app takes it.
 */
public final class AdPreloader {
    private static final AdPreloader sInstance = new AdPreloader();
    /**
     * Holds one ready ad per slot id; a newer preload for the same slot replaces the older ad, and
     * the entry leaves the map when the app takes it.
     */
    private final Map<String, UnionDrawVideoAd> drawAds = new ConcurrentHashMap<>();

    public static AdPreloader getInstance() {
        return sInstance;
    }

    public void preloadDrawAdWf(UnionAdSlot slot) {
        if (slot != null) {
            // A null slot is ignored. The waterfall list goes straight to load, which removes
            // entries from it as it goes.
            load(slot, AdTool.getAdTool().getAdxManager().getWaterfall(slot.getSlotId()));
        }
    }

    /** The slot's preloaded draw ad, handed over once; null when there is none. */
    public UnionDrawVideoAd getDrawAd(String slotId) {
        return drawAds.remove(slotId);
    }

    private void load(final UnionAdSlot slot, final List<AdSetting.Data.As.Wf.So> entries) {
        // Reached when every entry has failed or been skipped, or the waterfall was empty; nothing
        // new is kept for the slot.
        if (entries.isEmpty()) {
            BLogger.d("UAD_LOG", "draw slot " + slot.getSlotId() + " has no entry left to preload");
            return;
        }
        // The head is removed before the request, so each retry through next starts at the
        // following entry and entries are tried in list order.
        AdSetting.Data.As.Wf.So entry = entries.remove(0);
        final String network = entry.getId();
        // The position number becomes the wfSort string (pos 2 gives "2"), and a fresh random UUID
        // serves as the auction id of this one request.
        final AdInfo adInfo = AdInfo.create(slot.getSlotId(), entry.getSi(), network, entry.getPos() + "", entry.getCpm(), entry.getVt(),
                UUID.randomUUID().toString());
        adInfo.adId = adInfo.id;
        Context context = AdUnionTool.getAdTool().getContext();
        // Null when init was given no app id under this network name.
        String appId = AdUnionTool.getAdTool().getAppId(network);
        if ("tt".equals(network)) {
            new TTAdNative(context, appId).loadDrawFeedAd(entry.getSi(), new TTAdNative.DrawFeedAdListener() {
                @Override
                public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                    TTDrawFeedAd ad = ads.get(0);
                    adInfo.title = ad.getTitle();
                    // The code treats tt's duration as seconds and AdInfo holds ms, so 15.5
                    // becomes 15500 after truncation to int.
                    adInfo.videoDuration = (int) (ad.getVideoDuration() * 1000);
                    adInfo.proType = ad.getInteractionType();
                    keep(slot, new UnionDrawVideoAdImpl(ad, adInfo, slot));
                }

                @Override
                public void onError(int code, String message) {
                    next(slot, entries, network, code, message);
                }
            });
        } else if ("ks".equals(network)) {
            KsLoadManager.loadDrawAd(appId, entry.getSi(), new KsLoadManager.DrawAdListener() {
                @Override
                public void onDrawAdLoad(List<KsDrawAd> ads) {
                    KsDrawAd ad = ads.get(0);
                    adInfo.videoDuration = ad.getVideoDuration();
                    adInfo.proType = ad.getInteractionType();
                    keep(slot, new UnionDrawVideoAdImpl(ad, adInfo, slot.getScene(), slot));
                }

                @Override
                public void onError(int code, String msg) {
                    next(slot, entries, network, code, msg);
                }
            });
        } else if ("gdt".equals(network)) {
            new NativeUnifiedAD(appId, entry.getSi(), new NativeUnifiedAD.NativeADUnifiedListener() {
                @Override
                public void onADLoaded(List<NativeUnifiedADData> ads) {
                    NativeUnifiedADData ad = ads.get(0);
                    adInfo.title = ad.getTitle();
                    adInfo.videoDuration = ad.getVideoDuration();
                    adInfo.appName = ad.getAppMiitInfo() != null ? ad.getAppMiitInfo().getAppName() : null;
                    // gdt gives only an app-ad flag, so app ads take tt's download constant and
                    // all others its landing-page constant, keeping proType on one scale across
                    // networks.
                    adInfo.proType = ad.isAppAd() ? TTAdConstant.INTERACTION_TYPE_DOWNLOAD : TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
                    keep(slot, new UnionDrawVideoAdImpl(ad, adInfo, slot.getScene(), slot));
                }

                @Override
                public void onNoAD(AdError error) {
                    next(slot, entries, network, error.getErrorCode(), error.getErrorMsg());
                }
            }).loadData(1);
        } else {
            // A network with no draw loader here is skipped with no error report, and the walk
            // moves on to the next entry.
            load(slot, entries);
        }
    }

    /**
     * Each failure is reported under the slot id before the next entry is tried, so one preload
     * can send several error events.
     */
    private void next(UnionAdSlot slot, List<AdSetting.Data.As.Wf.So> entries, String network, int code, String message) {
        AdReporter.reportError(slot.getSlotId(), network, code, message);
        load(slot, entries);
    }

    private void keep(UnionAdSlot slot, UnionDrawVideoAd ad) {
        BLogger.d("UAD_LOG", "draw slot " + slot.getSlotId() + " preloaded from " + ad.source());
        drawAds.put(slot.getSlotId(), ad);
    }
}
