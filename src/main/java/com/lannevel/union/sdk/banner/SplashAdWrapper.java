/*
 * Wraps one loaded splash ad from one of several ad networks behind the UnionSplashAd interface,
 * selected by a platform tag such as "tt", "gdt", "ssp", "smb", "ks", "noah" or "adx". A
 * constructor fixes the tag and the creation time. ks and tt ads arrive through constructors,
 * while the gdt, Baidu, Noah and vivo objects arrive through setters. isValid checks the ad's age
 * against its AdInfo validity window before asking the network SDK. render picks the branch
 * matching the tag, clears the container and shows the network's view, while reporting render
 * events and, for several networks, show, click and end events to AdEventReporter and the stored
 * InteractionListener.
 */
package com.lannevel.union.sdk.banner;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.lannevel.adx.sdk.LiquidSplashAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.download.DownloadTracker;
import com.lannevel.union.sdk.loader.GdtSplashLoader;
import com.lannevel.union.sdk.loader.SigmobSplashLoader;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.noah.api.SplashAd;
import com.qq.e.ads.splash.SplashAD;
import com.sigmob.windad.Splash.WindSplashAD;

import java.util.concurrent.atomic.AtomicInteger;

public final class SplashAdWrapper implements UnionSplashAd {
    private String mPlatform;
    private CSJSplashAd mTTSplashAd;
    private SplashAD mSplashAD;
    private com.baidu.mobads.sdk.api.SplashAd bdSplashAd;
    private View mVivoSplashAdView;
    private SplashAd mNoahSplashAd;
    private KsSplashScreenAd mKsSplashAd;
    public WindSplashAD mSigmobSplashAd;
    private LiquidSplashAd mLiquidSplashAd;
    private UnionSplashAd.InteractionListener interactionListener;
    private AdInfo mAdInfo;
    /**
     * Every constructor sets this. isValid measures the ad's age from it, and getCacheTime reports
     * the same age in seconds.
     */
    private long mCreateTime = 0;
    private static AtomicInteger sLoadCount = new AtomicInteger(0);
    private static AtomicInteger sShowCount = new AtomicInteger(0);

    /**
     * Sets the tag to "ks", so both isValid and render use this Ks ad object.
     */
    public SplashAdWrapper(KsSplashScreenAd splashAd, AdInfo adInfo) {
        mCreateTime = System.currentTimeMillis();
        this.mPlatform = "ks";
        this.mKsSplashAd = splashAd;
        this.mAdInfo = adInfo;
    }

    public SplashAdWrapper(CSJSplashAd cSJSplashAd, AdInfo adInfo) {
        mCreateTime = System.currentTimeMillis();
        this.mPlatform = "tt";
        this.mTTSplashAd = cSJSplashAd;
        this.mAdInfo = adInfo;
    }


    /**
     * Starts with no AdInfo and no ad object. The caller attaches the network ad through a setter
     * and usually calls setAdInfo. Until then render finds no ad and returns false, and source,
     * getCpm and getId fall back to null, "0" and "".
     */
    public SplashAdWrapper(String platform) {
        mCreateTime = System.currentTimeMillis();
        mAdInfo = null;
        this.mPlatform = platform;
    }

    @Override
    public final String source() {
        if (null != mAdInfo)
            return mAdInfo.source;
        return null;
    }

    @Override
    public final void setSplashAd(SplashAD splashAd) {
        mSplashAD = splashAd;
    }

    @Override
    public final void setBdSplashAd(com.baidu.mobads.sdk.api.SplashAd splashAd) {
        bdSplashAd = splashAd;
    }

    @Override
    public final String getWfSort() {
        // The "" fallback applies only when no AdInfo is attached; a null wfSort inside AdInfo is
        // returned as is.
        if (null == mAdInfo) {
            return "";
        }
        return mAdInfo.wfSort;
    }

    @Override
    public final void setNoahSplashAd(SplashAd noahSplashAd) {
        this.mNoahSplashAd = noahSplashAd;
    }

    @Override
    public final SplashAD getSplashAD() {
        return mSplashAD;
    }

    @Override
    public final com.baidu.mobads.sdk.api.SplashAd getBdSplashAd() {
        return bdSplashAd;
    }

    @Override
    public final boolean isValid() {
        // A missing AdInfo, or a validTime of 0 or less, falls back to 600000 ms.
        long adInfoValidTime = 0;
        if (null != mAdInfo && mAdInfo.validTime > 0) {
            adInfoValidTime = mAdInfo.validTime;
        } else {
            // ten minutes by default
            adInfoValidTime = 600000L;
        }
        BLogger.d("UAD_LOG", "isValid time= " + adInfoValidTime);
        // The age check runs first, so an expired ad is rejected even if its SDK still reports it
        // ready. Example: with validTime 300000 and creation 300000 ms ago, 300000 >= 300000 gives
        // false.
        if (System.currentTimeMillis() - mCreateTime >= adInfoValidTime) {
            return false;
        }
        // These checks match the tag exactly and are case-sensitive. A tag with no check here, or
        // a matching tag whose ad object is still null, falls through to true once the age check
        // has passed.
        if ("gdt".equals(mPlatform)) {
            if (null != mSplashAD) {
                return mSplashAD.isValid();
            }
        }
        if ("ssp".equals(mPlatform)) {
            if (null != bdSplashAd) {
                return bdSplashAd.isReady();
            }
        }
        if ("noah".equals(mPlatform)) {
            if (null != mNoahSplashAd) {
                return mNoahSplashAd.isValid();
            }
        }
        if ("smb".equals(mPlatform)) {
            if (null != mSigmobSplashAd) {
                return mSigmobSplashAd.isReady();
            }
        }
        if ("ks".equals(mPlatform)) {
            if (null != mKsSplashAd) {
                return mKsSplashAd.isAdEnable();
            }
        }
        return true;
    }

    @Override
    public final String getCpm() {
        // As with getId, the fixed fallback ("0" here) is used only when no AdInfo is attached.
        if (null != mAdInfo) {
            return mAdInfo.cpm;
        }
        return "0";
    }

    @Override
    public final CSJSplashAd getTTSplashAd() {
        return mTTSplashAd;
    }

    @Override
    public final KsSplashScreenAd getKsSplashAd() {
        return mKsSplashAd;
    }

    @Override
    public final SplashAd getNoahSplashAd() {
        return mNoahSplashAd;
    }

    @Override
    public final View getVivoSplashView() {
        return mVivoSplashAdView;
    }

    @Override
    public final boolean render(ViewGroup container) {
        // Returns false for a null container, or when no branch finds both its tag
        // (case-insensitive) and a non-null ad object. Branches are tried in the order adx, tt,
        // gdt, ssp, smb, ks, noah, and the first match wins.
        if (container == null) {
            return false;
        }
        if ("adx".equalsIgnoreCase(this.mPlatform) && null != mLiquidSplashAd) {
            // The listener is read once here, so a listener replaced through
            // setInteractionListener after render does not reach these callbacks.
            final InteractionListener listener = interactionListener;
            if (null != mLiquidSplashAd) {
                mLiquidSplashAd.setInteractionListener(new LiquidSplashAd.InteractionListener() {

                    @Override
                    public void onAdShow(View view) {
                        if (null != listener) {
                            listener.onAdShow(view);
                        }
                    }

                    @Override
                    public void onAdClick(View view) {
                        if (null != listener) {
                            listener.onAdClick(view);
                        }
                    }

                    @Override
                    public void onAdSkip() {
                        if (null != listener) {
                            listener.onAdSkip();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        if (null != listener) {
                            listener.onAdTimeOver();
                        }
                    }
                });
            }
            // Clearing first stops a previously shown ad view from staying in the container under
            // the new one.
            container.removeAllViews();
            container.addView(mLiquidSplashAd.getView());
            return true;
        }
        if ("tt".equalsIgnoreCase(this.mPlatform) && null != mTTSplashAd) {
            // Render is reported before the listener is installed; show, close and click are
            // reported later from the SDK callbacks.
            AdEventReporter.reportRender(mAdInfo);
            // As in the adx branch, the listener is captured at render time rather than read when
            // each callback fires.
            final InteractionListener listener = interactionListener;
            if (null != mTTSplashAd) {
                mTTSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {

                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        AdEventReporter.reportShow(mAdInfo);
                        if (null != listener)
                            listener.onAdShow(csjSplashAd.getSplashView());
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int id) {
                        AdEventReporter.reportShowEnd(mAdInfo);
                        if (null != listener) {
                            listener.onAdTimeOver();
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        AdEventReporter.reportClick(mAdInfo);
                        if (null != listener)
                            listener.onAdClick(csjSplashAd.getSplashView());
                    }
                });
                // app download ads also report their download progress
                if (mTTSplashAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    mTTSplashAd.setDownloadListener(new TTAppDownloadListener() {
                        // These per-listener flags make sure download start and finish are each
                        // reported at most once, however often the SDK repeats its progress or
                        // finish callbacks.
                        boolean startReported = false;
                        boolean finishReported = false;

                        @Override
                        public void onIdle() { }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!startReported) {
                                AdEventReporter.reportDownloadActive(mAdInfo);
                                startReported = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) { }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) { }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            if (!finishReported) {
                                AdEventReporter.reportDownloadFinished(mAdInfo);
                                if (null != mAdInfo) {
                                    // The download URL is handed to DownloadTracker only when
                                    // AdInfo exists, while reportDownloadFinished is still called
                                    // with an AdInfo that may be null.
                                    DownloadTracker.trackDownload(mAdInfo.downloadUrl, mAdInfo);
                                }
                                finishReported = true;
                            }
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) { }
                    });
                }
            }
            container.removeAllViews();
            container.addView(mTTSplashAd.getSplashView());
            return true;
        }
        if ("gdt".equalsIgnoreCase(this.mPlatform) && null != mSplashAD) {

            AdEventReporter.reportRender(mAdInfo);
            container.removeAllViews();
            // Rendering and the use of AdInfo are left to the gdt loader. Here the container is
            // only cleared beforehand.
            GdtSplashLoader.renderSplash(container, mSplashAD, mAdInfo);
            return true;
        }
        if ("ssp".equalsIgnoreCase(this.mPlatform) && null != bdSplashAd) {
            AdEventReporter.reportRender(mAdInfo);
            container.removeAllViews();
            // The Baidu ad attaches its own view to the container, so this branch adds nothing
            // itself.
            bdSplashAd.show(container);
            return true;
        }
        if ("smb".equalsIgnoreCase(mPlatform) && null != mSigmobSplashAd) {
            AdEventReporter.reportRender(mAdInfo);
            container.removeAllViews();
            SigmobSplashLoader.render(mSigmobSplashAd, container);
            return true;
        }
        if ("ks".equalsIgnoreCase(mPlatform) && null != mKsSplashAd)
        {
            AdEventReporter.reportRender(mAdInfo);
            container.removeAllViews();
            // The Ks view is built against the activity that UnionActivityUtils currently tracks.
            // Unlike the adx and tt branches, these callbacks read the interactionListener field
            // when they fire, so a listener set after render is still reached.
            View ksView = mKsSplashAd.getView(UnionActivityUtils.getInstance().getCurrentActivity(), new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                @Override
                public void onAdShowError(int code, String msg) {
                    // A show error is reported with the ad unit id and the "ks" tag, then passed
                    // to the caller as a skip, so the caller's skip handling also covers failed
                    // displays.
                    AdEventReporter.reportShowError(null != mAdInfo ? mAdInfo.adUnitId : null, "ks", code, msg);
                    if (null != interactionListener) {
                        interactionListener.onAdSkip();
                    }
                }

                @Override
                public void onAdClicked() {
                    AdEventReporter.reportClick(mAdInfo);
                    if (null != interactionListener) {
                        // Ks callbacks carry no view, so onAdClick and onAdShow receive null.
                        interactionListener.onAdClick(null);
                    }
                }

                @Override
                public void onAdShowEnd() {
                    AdEventReporter.reportShowEnd(mAdInfo);
                    if (null != interactionListener) {
                        interactionListener.onAdTimeOver();
                    }
                }

                @Override
                public void onAdShowStart() {
                    AdEventReporter.reportShow(mAdInfo);
                    if (null != interactionListener) {
                        interactionListener.onAdShow(null);
                    }
                }

                @Override
                public void onSkippedAd() {
                    AdEventReporter.reportSkip(mAdInfo);
                    if (null != interactionListener) {
                        interactionListener.onAdSkip();
                    }
                }

                @Override
                public void onDownloadTipsDialogShow() {

                }

                @Override
                public void onDownloadTipsDialogCancel() {

                }

                @Override
                public void onDownloadTipsDialogDismiss() {

                }
            });
            // MATCH_PARENT makes the Ks view fill the container.
            ksView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(ksView);
            return true;
        }
        if ("noah".equalsIgnoreCase(this.mPlatform) && null != mNoahSplashAd) {
            AdEventReporter.reportRender(mAdInfo);
            container.removeAllViews();
            if (mNoahSplashAd != null) {
                BLogger.d("UAD_LOG", "noah show...");
                // Noah's SDK draws into the container itself. Apart from the render report above,
                // this branch reports and forwards no show, click or end events.
                mNoahSplashAd.showSplashAd(container);
            }
            return true;
        }

        return false;
    }

    @Override
    public final void setInteractionListener(InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public final InteractionListener getInteractionListener() {
        return interactionListener;
    }

    @Override
    public final void setAdInfo(AdInfo adInfo) {
        // Replaces the metadata used by every later report, validity check, and cpm, id or source
        // lookup. The creation time is not reset, so the ad's age still counts from construction.
        mAdInfo = adInfo;
    }

    @Override
    public final String getId() {
        if (null != mAdInfo) {
            return mAdInfo.id;
        }
        return "";
    }

    @Override
    public final void setVivoSplashAdView(View view) {
        mVivoSplashAdView = view;
    }

    @Override
    public final AdInfo getAdInfo() {
        return mAdInfo;
    }

    @Override
    public final String getCacheTime() {
        // Whole seconds since construction, as a string. Integer division truncates, so 61500 ms
        // becomes "61".
        return (System.currentTimeMillis() - mCreateTime) / 1000 + "";
    }

}
