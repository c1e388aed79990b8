/*
 * Bundles the settings for one reward-video or full-screen ad load: the bidding flag, the slot,
 * the two listeners, a waterfall callback, and two counters with a retry cap. create fills a
 * Builder with new counters at zero and returns what build produces. It never sets maxRetry, so
 * those instances carry the Builder default of 1. build assigns the counter references rather than
 * making new counters, so an instance and its Builder share the same AtomicInteger objects.
 */
package com.lannevel.union.sdk.banner;

import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.splash.AdWaterfallCallback;

import java.util.concurrent.atomic.AtomicInteger;

public final class AdLoadParams {
    /**
     * Atomic counters, safe to increment from several threads without a lock; create starts both
     * at 0.
     */
    public AtomicInteger retryCount;
    public AtomicInteger requestCount;
    public UnionRewardVideoAd.UnionRewardVideoAdListener rewardListener;
    public UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenListener;
    public int maxRetry;
    public boolean bidding;
    public String adSlot;
    public AdWaterfallCallback waterfallCallback;

    public static AdLoadParams create(boolean bidding, UnionRewardVideoAd.UnionRewardVideoAdListener rewardListener, UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenListener, AdWaterfallCallback waterfallCallback,
                                      String adSlot) {
        AdLoadParams.Builder builder = new Builder();
        builder.retryCount = new AtomicInteger(0);
        builder.requestCount = new AtomicInteger(0);
        builder.rewardListener = rewardListener;
        builder.fullScreenListener = fullScreenListener;
        builder.bidding = bidding;
        builder.waterfallCallback = waterfallCallback;
        builder.adSlot = adSlot;
        return builder.build();
    }

    public static final class Builder {
        public AtomicInteger retryCount;
        public AtomicInteger requestCount;
        public AdWaterfallCallback waterfallCallback;
        public String adSlot;
        public boolean bidding;
        /**
         * This is the default retry cap. create leaves it untouched, so params made through create
         * always have maxRetry 1.
         */
        public int maxRetry = 1;
        public UnionRewardVideoAd.UnionRewardVideoAdListener rewardListener;
        public UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenListener;

        public final AdLoadParams build() {
            AdLoadParams instance = new AdLoadParams();
            instance.retryCount = retryCount;
            instance.requestCount = requestCount;
            instance.maxRetry = maxRetry;
            instance.rewardListener = rewardListener;
            instance.waterfallCallback = waterfallCallback;
            instance.adSlot = adSlot;
            instance.bidding = bidding;
            instance.fullScreenListener = fullScreenListener;
            return instance;
        }
    }
}
