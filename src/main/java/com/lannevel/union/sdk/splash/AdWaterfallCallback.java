package com.lannevel.union.sdk.splash;

import com.lannevel.union.sdk.UnionRewardVideoAd;

import java.util.List;

/**
 * What a network loader may ask of the waterfall that started it.
 */
public interface AdWaterfallCallback {

    /** Loads the next entry of the waterfall. */
    void requestWaterfall(String auctionId);

    void onRewardVideoCached(List<String> names, UnionRewardVideoAd rewardVideoAd);

    /** True when no entry is left to request. */
    boolean isWaterfallExhausted();

    void onAdFailedMessage(String adName);

    void onAdReadyObject(Object adObject);

    void onAdDismissed();

    boolean shouldRetry(int index, String adName);

    /** Loads from one named network, outside the waterfall. */
    void loadAdFromNetwork(String adName, String unitId);
}
