package com.lannevel.union.sdk;

/**
 * A full-screen video ad; only its load listener's type is named here.
 */
public interface UnionFullScreenVideoAd {

    interface UnionFullScreenVideoAdListener {
    }
}
