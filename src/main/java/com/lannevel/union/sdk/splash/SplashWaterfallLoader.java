/*
 * Runs a splash ad waterfall. Each requestWaterfall call takes the head entry off a
 * caller-supplied list of network settings and copies its position, validity time and CPM onto the
 * shared ad slot. It then hands the slot to the matching network loader on the main thread, with
 * this object as the callback. isWaterfallExhausted reports when the list is used up, using the
 * same guard requestWaterfall checks first. loadAdFromNetwork is a separate path that skips the
 * list, resolves the unit ID from the ADX manager and passes no callback. The other callback
 * methods do nothing or decline.
 */
package com.lannevel.union.sdk.splash;

import android.os.Handler;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.loader.GdtSplashLoader;
import com.lannevel.union.sdk.loader.KsSplashLoader;
import com.lannevel.union.sdk.loader.NoahSplashLoader;
import com.lannevel.union.sdk.loader.SigmobSplashLoader;
import com.lannevel.union.sdk.loader.SspSplashLoader;
import com.lannevel.union.sdk.loader.TTSplashLoader;

import java.util.List;

public final class SplashWaterfallLoader implements AdWaterfallCallback {
    UnionSplashAd.UnionSplashAdListener splashListener;
    UnionAdSlot adSlot;
    /**
     * Consumed from the front, because requestWaterfall removes index 0 on each call. The
     * constructor keeps the caller's list reference rather than a copy, so the caller's list
     * shrinks too.
     */
    private List<AdSetting.Data.As.Wf.So> adList;
    private Handler mainHandler;
    /**
     * Forwarded to every loader except the Ks one, whose call takes no timeout.
     */
    long timeoutMillis;
    /**
     * Set to true in the constructor and passed unchanged to every loader call.
     */
    boolean biddingEnabled;

    public SplashWaterfallLoader(UnionAdSlot unionAdSlot, List<AdSetting.Data.As.Wf.So> list, UnionSplashAd.UnionSplashAdListener splashAdListener,long timeoutMillis) {
        this.adSlot = unionAdSlot;
        this.splashListener = splashAdListener;
        this.adList = list;
        this.biddingEnabled = true;
        this.timeoutMillis = timeoutMillis;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void requestWaterfall(final String auction_id) {
        if (adSlot == null || splashListener == null || adList == null || adList.size() == 0) {
            return;
        }
        BLogger.d("UAD_SPLASH_LOG", "开屏瀑布流串行请求列表长度： " + adList.size());
        // The head entry is read before it is removed. For example, with three entries the first
        // call uses entry 0 and leaves two for later calls.
        final String adName = adList.get(0).getId();
        final String adUnitId = adList.get(0).getSi();
        BLogger.d("UAD_SPLASH_LOG", "瀑布流开屏广告位 " + adSlot.getSlotId() + " 用 " + adName + " 补余 unitId=" + adUnitId);
        adSlot.setAdCount(1);
        adSlot.setWf_sort(adList.get(0).getPos() + "");
        adSlot.setWf_switch("1");
        adSlot.setValid_time(adList.get(0).getVt());
        adSlot.setCpm(adList.get(0).getCpm());
        // The entry is removed before the post, so a following call picks the next entry even if
        // this load has not started yet.
        adList.remove(0);
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        // The loaders run on the main looper, while the slot setters above run on the calling
        // thread. Only the unit ID is set inside the runnable.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                adSlot.setUnitId(adUnitId);
                // Dispatches on the entry's ID. An ID outside these six names starts no load.
                if ("gdt".equals(adName)) {
                    adSlot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
                    GdtSplashLoader.loadSplashAd(adSlot, splashListener, SplashWaterfallLoader.this, auction_id, timeoutMillis,biddingEnabled);
                } else if ("tt".equals(adName)) {
                    adSlot.setAppId(AdUnionTool.getAdTool().getAppId("tt"));
                    TTSplashLoader.loadSplashAd(adSlot, splashListener, SplashWaterfallLoader.this, auction_id, timeoutMillis, biddingEnabled);
                } else if ("ks".equals(adName)) {
                    adSlot.setAppId(AdUnionTool.getAdTool().getAppId("ks"));
                    KsSplashLoader.loadSplashAd(adSlot, splashListener, SplashWaterfallLoader.this, auction_id,biddingEnabled);
                }else if ("noah".equals(adName)) {
                    adSlot.setAppId(AdUnionTool.getAdTool().getAppId("noah"));
                    NoahSplashLoader.loadSplashAd(adSlot, splashListener, SplashWaterfallLoader.this, auction_id, timeoutMillis, biddingEnabled);
                }else if ("ssp".equals(adName)) {
                    adSlot.setAppId(AdUnionTool.getAdTool().getAppId("noah"));//noah id ->ssp id
                    SspSplashLoader.loadSplashAd(adSlot, splashListener, SplashWaterfallLoader.this, auction_id, timeoutMillis, biddingEnabled);
                }else if ("smb".equals(adName)) {
                    adSlot.setAppId(AdUnionTool.getAdTool().getAppId("smb"));
                    SigmobSplashLoader.loadSplashAd(adSlot, splashListener, SplashWaterfallLoader.this, auction_id, timeoutMillis, biddingEnabled);
                }
            }
        });
    }

    @Override
    public void onRewardVideoCached(List<String> names, UnionRewardVideoAd rewardVideoAd) {

    }


    /**
     * 判断现在角色是否已经应用结束不可再请求广告
     */
    @Override
    public boolean isWaterfallExhausted() {
        // Uses the same condition that makes requestWaterfall return early, so a false result
        // means the next request will dispatch an entry.
        return adSlot == null || splashListener == null || adList == null || adList.size() == 0;
    }

    @Override
    public void onAdFailedMessage(String adName) {

    }

    @Override
    public void onAdReadyObject(Object adObject) {

    }

    @Override
    public void onAdDismissed() {

    }

    @Override
    public boolean shouldRetry(int index, String adName) {
        // Always declines, whatever index or network name is given.
        return false;
    }

    @Override
    public void loadAdFromNetwork(String adName, String unitId) {
        if (adSlot == null || splashListener == null) {
            return;
        }
        BLogger.d("UAD_LOG", "开屏广告位 " + adSlot.getSlotId() + " 用 " + adName + " 补余");
        adSlot.setAdCount(1);
        // Names here carry a "__sdk__" prefix, unlike the bare IDs used in requestWaterfall. Any
        // name other than the gdt and ks forms falls through to the tt loader.
        if ("__sdk__gdt".equals(adName)) {
            adSlot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
            adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), "gdt"));
            // A null callback keeps the result out of this waterfall. The unitId argument goes in
            // the position where requestWaterfall passes the auction ID.
            GdtSplashLoader.loadSplashAd(adSlot, splashListener, null, unitId, timeoutMillis,biddingEnabled);
        } else if ("__sdk__ks".equals(adName)) {
            adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), "ks"));
            KsSplashLoader.loadSplashAd(adSlot, splashListener, null, unitId,biddingEnabled);
        } else {
            adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), "tt"));
            TTSplashLoader.loadSplashAd(adSlot, splashListener, null, unitId, timeoutMillis,biddingEnabled);
        }
    }
}
