/*
 * Gives one handle to a splash ad of any network: it has getters, and for some networks setters,
 * for each SDK's own splash object, and each loader in the loader package stores its network's
 * object in a SplashAdWrapper. Loaders report through UnionSplashAdListener and call onError when
 * no waterfall is given or no entry is left. SplashLoads drives InteractionListener, passing a
 * null view to onAdShow and onAdClick and reporting a dismiss as onAdTimeOver.
 */
package com.lannevel.union.sdk;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.lannevel.union.sdk.banner.AdInfo;
import com.noah.api.SplashAd;
import com.qq.e.ads.splash.SplashAD;

/**
 * A loaded splash ad of one network, as the app sees it.
 */
public interface UnionSplashAd {

    String source();

    void setSplashAd(SplashAD splashAd);

    void setBdSplashAd(com.baidu.mobads.sdk.api.SplashAd splashAd);

    String getWfSort();

    void setNoahSplashAd(SplashAd noahSplashAd);

    SplashAD getSplashAD();

    com.baidu.mobads.sdk.api.SplashAd getBdSplashAd();

    boolean isValid();

    String getCpm();

    CSJSplashAd getTTSplashAd();

    KsSplashScreenAd getKsSplashAd();

    SplashAd getNoahSplashAd();

    View getVivoSplashView();

    boolean render(ViewGroup container);

    void setInteractionListener(InteractionListener interactionListener);

    InteractionListener getInteractionListener();

    void setAdInfo(AdInfo adInfo);

    String getId();

    void setVivoSplashAdView(View view);

    AdInfo getAdInfo();

    String getCacheTime();

    interface InteractionListener {
        void onAdShow(View view);

        void onAdClick(View view);

        void onAdSkip();

        void onAdTimeOver();
    }

    interface UnionSplashAdListener {
        void onSplashAdLoad(UnionSplashAd ad);

        void onError(int code, String message);
    }
}
