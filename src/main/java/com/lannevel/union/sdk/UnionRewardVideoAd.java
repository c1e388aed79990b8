package com.lannevel.union.sdk;

/**
 * A reward-video ad; only its load listener's type is named here.
 */
public interface UnionRewardVideoAd {

    interface UnionRewardVideoAdListener {
    }
}
