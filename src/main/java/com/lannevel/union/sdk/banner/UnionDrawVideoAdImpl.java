/*
 * Wraps one loaded video ad from one of several sources ("tt" native feed or express, "ks", "gdt"
 * or "adx") behind the UnionDrawVideoAd interface, so callers can drive every source through the
 * same calls. A constructor fixes the source and keeps that source's ad object.
 * setInteractionListener then builds or binds the view and wires the source's callbacks. render
 * starts playback or the detail animation. SDK callbacks are forwarded to the caller's interaction
 * and video listeners, reported through AdReporter, and on each show they trigger a preload of the
 * next ad for the same slot. A static countdown timer is shared by all instances, and release
 * drops the ad, views, animator, timer and listeners.
 */
package com.lannevel.union.sdk.banner;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.download.DownloadTracker;
import com.lannevel.union.sdk.bidding.AdPreloader;
import com.lannevel.union.sdk.report.AdReporter;
import com.lannevel.union.sdk.ui.DrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.GDTDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.KSDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.TTDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.UnionSDKDialog;
import com.lannevel.union.sdk.utils.UIUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Most methods pick their branch by comparing source with a literal and checking that the matching
 * ad reference is non-null. A mismatch between the two falls through to the empty or default
 * result.
 */
final public class UnionDrawVideoAdImpl implements UnionDrawVideoAd {

    /**
     * Overwritten by every constructor. Comparisons elsewhere ignore case, so "TT" and "tt" behave
     * the same.
     */
    private String source = "tt";
    /**
     * Construction time in epoch milliseconds. It is the base for both isValid and getCacheTime,
     * so an instance's age starts when it is built, not when it is shown.
     */
    private long createTime = 0L;
    /**
     * Read at callback time by reporting, download tracking and the countdown. A later setAdInfo
     * therefore changes what callbacks that fire afterwards report.
     */
    AdInfo adInfo;
    private KsDrawAd ksDrawAd;
    private NativeUnifiedADData gdtAd;
    private TTDrawFeedAd ttDrawFeedAd;
    /**
     * Filled only by setInteractionListener for "tt" feed ads and "gdt" ads, and returned for
     * those sources by getDrawView. It stays null until that call.
     */
    private View drawView;
    private LiquidDrawVideoAd adxDrawAd;
    /**
     * viewHolder holds the full layout used by "tt" feed ads outside scenes 1 to 3, and render
     * animates its views. ttViewHolder holds the compact layout used in scenes 1 to 3.
     */
    DrawVideoAdViewHolder viewHolder;
    GDTDrawVideoAdViewHolder gdtViewHolder;
    TTDrawVideoAdViewHolder ttViewHolder;
    KSDrawVideoAdViewHolder ksViewHolder;

    private TTNativeExpressAd ttExpressAd;

    /**
     * Chooses the layout and the extra behaviours: countdown in scene 1, delayed info slide-in in
     * scene 3, detail card in scene 0 for "gdt". It is read from the slot only by the "tt" feed
     * constructor and passed in for "ks" and "gdt", so it stays 0 for express and "adx" ads.
     */
    int scene;

    /**
     * Created anew by each render call for the full "tt" feed layout. The previous one is
     * cancelled first, and release cancels the current one.
     */
    private Animator detailAnimator;

    /**
     * 自定义点击监听
     */
    CustomItemClickListener customItemClickListener;

    /**
     * Start of the current play stretch in epoch milliseconds. Start and continue callbacks set
     * it, and pause subtracts it to get the stretch length before resetting it to 0.
     */
    long videoStartTime = 0;

    /**
     * 倒计时
     */
    static CountDownTimer countdownTimer;
    
    /**
     * 剩余播放时长
     */
    long remainingTimeMs;

    /**
     * Only the first listener passed to setInteractionListener is kept. Later calls return early
     * until release clears this field.
     */
    InteractionListener interactionListener;
    /**
     * Callbacks read this field each time they fire, so it may be set before or after
     * setInteractionListener and takes effect for the next callback.
     */
    VideoListener videoListener;

    /**
     * Passed to AdPreloader on every show callback, so each exposure asks for the next ad of the
     * same slot.
     */
    UnionAdSlot adSlot;

    /**
     * Reads the scene from adSlot, so adSlot must not be null for this source.
     */
    public UnionDrawVideoAdImpl(TTDrawFeedAd ttDrawFeedAd, AdInfo adInfo, UnionAdSlot adSlot) {
        source = "tt";
        this.ttDrawFeedAd = ttDrawFeedAd;
        this.adInfo = adInfo;
        createTime = System.currentTimeMillis();
        
        this.adSlot = adSlot;
        scene = adSlot.getScene();
    }

    /**
     * Leaves scene at its default 0. The express path does not branch on scene anyway.
     */
    public UnionDrawVideoAdImpl(TTNativeExpressAd ttExpressAd, AdInfo adInfo, UnionAdSlot adSlot) {
        source = "tt";
        this.ttExpressAd = ttExpressAd;
        this.adInfo = adInfo;
        createTime = System.currentTimeMillis();
        
        this.adSlot = adSlot;
    }

    /**
     * The "ks" source takes its scene as an argument rather than from the slot.
     */
    public UnionDrawVideoAdImpl(KsDrawAd ksDrawAd, AdInfo adInfo, int scene, UnionAdSlot adSlot) {
        source = "ks";
        this.ksDrawAd = ksDrawAd;
        this.adInfo = adInfo;
        this.scene = scene;
        createTime = System.currentTimeMillis();
        
        this.adSlot = adSlot;
    }

    /**
     * The "adx" ad owns its own view and rendering, so only the ad and metadata are kept.
     */
    public UnionDrawVideoAdImpl(LiquidDrawVideoAd adxDrawAd, AdInfo adInfo, UnionAdSlot adSlot) {
        source = "adx";
        this.adxDrawAd = adxDrawAd;
        this.adInfo = adInfo;
        createTime = System.currentTimeMillis();
        
        this.adSlot = adSlot;
    }

    /**
     * Stores the scene argument. createGdtView reads it later to choose the layout.
     */
    public UnionDrawVideoAdImpl(NativeUnifiedADData gdtAd, AdInfo adInfo, int scene, UnionAdSlot adSlot) {
        source = "gdt";
        this.gdtAd = gdtAd;
        this.adInfo = adInfo;
        this.scene = scene;
        this.adSlot = adSlot;
        
        createTime = System.currentTimeMillis();
    }

    @Override
    public String source() {
        // Returns the source recorded in adInfo, which can differ from the source field returned
        // by getSource. It is null when no info is set.
        return adInfo != null ? adInfo.source : null;
    }

    @Override
    public boolean isValid() {
        // Uses the info's validTime when it is positive, otherwise 20 minutes (1,200,000 ms). For
        // example, with validTime 0 an ad built 19 minutes ago is still valid and one built 21
        // minutes ago is not.
        long valid = adInfo != null && adInfo.validTime > 0 ? adInfo.validTime : 1000 * 60 * 20;
        return System.currentTimeMillis() - createTime < valid;
    }

    /**
     * Calls destroy only on the "gdt" ad and the "tt" feed ad, and keeps every reference. release
     * destroys the "adx" and express ads and clears the remaining fields.
     */
    @Override
    public void destroy() {
        //广告销毁
        if (gdtAd != null) {
            gdtAd.destroy();
        }
        if (ttDrawFeedAd != null) {
            ttDrawFeedAd.destroy();
        }
    }

    @Override
    public AdInfo getAdInfo() {
        return adInfo;
    }

    @Override
    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public String getCacheTime() {
        // Age in whole seconds, truncated by integer division. For example, 125,400 ms since
        // construction gives "125".
        return "" + (System.currentTimeMillis() - createTime) / 1000;
    }

    @Override
    public String getCpm() {
        // Returns "0" as text when no info is set, so callers parsing it get zero rather than
        // null.
        return adInfo != null ? adInfo.cpm : "0";
    }

    @Override
    public View getDrawView() {
        // Each source yields its view differently. "adx" and express ads hand back their own SDK
        // view, "tt" feed and "gdt" return the view built in setInteractionListener, and "ks" asks
        // the ad for a view bound to the current activity.
        if ("adx".equalsIgnoreCase(source) && adxDrawAd != null) {
            return adxDrawAd.getView();
        }
        if ("tt".equalsIgnoreCase(source) && ttDrawFeedAd != null) {
            // drawView is null until setInteractionListener has built the layout.
            return drawView;
        }
        if ("tt".equalsIgnoreCase(source) && ttExpressAd != null) {
            return ttExpressAd.getExpressAdView();
        }
        if ("ks".equalsIgnoreCase(source) && ksDrawAd != null) {
            // Uses whatever activity UnionActivityUtils currently tracks, so the view is tied to
            // the foreground activity at call time.
            return ksDrawAd.getDrawView(UnionActivityUtils.getInstance().getCurrentActivity());
        }
        if ("gdt".equalsIgnoreCase(source) && gdtAd != null) {
            return drawView;
        }
        // Reached after release has cleared the ad reference, or when no branch matches the
        // source.
        return null;
    }

    @Override
    public String getSource() {
        return source;
    }

    @Override
    public String getWfSort() {
        // Returns an empty string when no info is set.
        return adInfo == null ? "" : adInfo.wfSort;
    }

    @Override
    public void release() {
        // Frees the "adx" and express ads through their own destroy, and only drops the references
        // to the feed and "ks" ads. It cancels the animator and the shared countdown, and clears
        // the listeners. Callbacks that still arrive afterwards skip forwarding but still report
        // through AdReporter.
        if (adxDrawAd != null) {
            adxDrawAd.destroy();
            adxDrawAd = null;
        }
        if (ttDrawFeedAd != null) {
            ttDrawFeedAd = null;
        }
        if (ttExpressAd != null) {
            ttExpressAd.destroy();
        }
        if (ksDrawAd != null) {
            ksDrawAd = null;
        }
        if (viewHolder != null) {
            viewHolder = null;
        }
        if (gdtViewHolder != null) {
            gdtViewHolder = null;
        }
        if (drawView != null) {
            drawView = null;
        }

        if (detailAnimator != null) {
            detailAnimator.cancel();
            detailAnimator = null;
        }
        // countdownTimer is static, so cancelling it here also stops a countdown started by any
        // other instance.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }

        // Clearing interactionListener also lets a later setInteractionListener call go through
        // again.
        interactionListener = null;
        videoListener = null;

        customItemClickListener = null;
    }

    @Override
    public void render() {
        // startVideo is posted to the main looper, so it runs on the UI thread whichever thread
        // calls render.
        if ("adx".equalsIgnoreCase(source) && adxDrawAd != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    adxDrawAd.startVideo();
                }
            });
        } else if ("tt".equalsIgnoreCase(source) && ttDrawFeedAd != null) {

            // Scenes 1 to 3 use the compact ttViewHolder layout, which has no detail card to
            // animate, so render does nothing for them.
            if (scene == 1 || scene == 2 || scene == 3) {
                //这些场景不播放详情动画
            } else {
                // Cancels the animator from an earlier render so two animators never drive
                // ll_ad_detail at once.
                if (detailAnimator != null) {
                    detailAnimator.cancel();
                    detailAnimator = null;
                }

                // Needs viewHolder from setInteractionListener, so that call must come first.
                // These lines reset the views to their start state: action button hidden and
                // unselected, card hidden and parked 1000 px to the left, detail strip at rest.
                // The close button later returns the card to this -1000 offset.
                viewHolder.btn_video_ad_action.setVisibility(View.GONE);
                viewHolder.rl_ad_detail_card.setVisibility(View.GONE);
                viewHolder.rl_ad_detail_card.setTranslationX(-1000);
                viewHolder.rl_ad_detail_card.clearAnimation();
                viewHolder.ll_ad_detail.setTranslationX(0);
                viewHolder.ll_ad_detail.clearAnimation();
                viewHolder.btn_video_ad_action.setSelected(false);
                //加载动画
                detailAnimator = AnimatorInflater.loadAnimator(AdTool.getAdTool().getContext(), R.animator.draw_video_detail_anim);
                detailAnimator.setTarget(viewHolder.ll_ad_detail);
                detailAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        //延时显示btn
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Both delays count from the animation start: the button appears
                                // after 3 s and turns selected after 5 s. Each runnable checks
                                // viewHolder because release may have cleared it in the meantime.
                                if (viewHolder != null) {
                                    viewHolder.btn_video_ad_action.setVisibility(View.VISIBLE);
                                }
                            }
                        }, 3 * 1000);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (viewHolder != null) {
                                    viewHolder.btn_video_ad_action.setSelected(true);
                                }
                            }
                        }, 5 * 1000);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // When the detail animation finishes, the card becomes visible and slides
                        // in from -1000 to 0 over 300 ms. A release cancels it with no views left.
                        if (viewHolder == null) {
                            return;
                        }
                        // Runs after the resource animation ends, so the card enters only once the
                        // detail strip has finished moving.
                        viewHolder.rl_ad_detail_card.setVisibility(View.VISIBLE);
                        viewHolder.rl_ad_detail_card.animate().translationX(0).setDuration(300).start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                detailAnimator.start();
            }
        }
    }

    @Override
    public void resume() {
        // Only the "gdt" ad gets a resume call. Other sources ignore this method.
        if (gdtAd != null) {
            gdtAd.resume();
        }
    }

    @Override
    public void setInteractionListener(InteractionListener listener) {
        // A second listener is ignored while one is set, so the view is built and callbacks are
        // wired only once per instance.
        if (this.interactionListener != null) {
            return;
        }
        this.interactionListener = listener;
        if ("adx".equalsIgnoreCase(source) && adxDrawAd != null) {
            // Only render success is forwarded for "adx"; show, click and render failure are left
            // empty here.
            adxDrawAd.setInteractionListener(new LiquidDrawVideoAd.InteractionListener() {
                @Override
                public void onAdShow(View view, int type) {
                }

                @Override
                public void onAdClicked(View view, int type) {
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    // Uses the captured parameter rather than the field. Both refer to the same
                    // object because the field was just assigned.
                    listener.onRenderSuccess(view, width, height);
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                }
            });

            // Rendering is requested only after the listener is attached, so the success callback
            // cannot arrive with nobody listening.
            adxDrawAd.render();
            return;
        }
        if ("tt".equalsIgnoreCase(source) && ttDrawFeedAd != null) {
            View view = null;
            // Scenes 1 to 3 build the compact layout. Every other scene builds the full layout
            // that render animates.
            if (scene == 1 || scene == 2 || scene == 3) {
                if (ttDrawFeedAd != null) {
                    Context context = AdUnionTool.getAdTool().getContext();
                    ttDrawFeedAd.setCanInterruptVideoPlay(true);
                    view = LayoutInflater.from(context).inflate(R.layout.listitem_tt_ad_draw_video, null);
                    ttViewHolder = new TTDrawVideoAdViewHolder(view);
                    // In scene 3 the info container starts hidden. onAdShow later slides it in.
                    if (scene == 3) {
                        ttViewHolder.adInfoContainer.setVisibility(View.GONE);
                    } else {
                        ttViewHolder.adInfoContainer.setVisibility(View.VISIBLE);
                    }
                    ttViewHolder.video_layout.setVisibility(View.VISIBLE);
                    View adView = ttDrawFeedAd.getAdView();
                    ttDrawFeedAd.setCanInterruptVideoPlay(true);
                    // The cover is loaded only when the ad has an image URL. Otherwise the
                    // thumbnail keeps what the layout defines.
                    if (ttDrawFeedAd.getVideoCoverImage() != null && ttDrawFeedAd.getVideoCoverImage().getImageUrl() != null) {
                        Glide.with(context).load(ttDrawFeedAd.getVideoCoverImage().getImageUrl()).into(ttViewHolder.img_thumb);
                    }
                    ttViewHolder.ad_title.setText(ttDrawFeedAd.getTitle());
                    // Download-type ads get the download label; every other interaction type gets
                    // the landing label.
                    ttViewHolder.ad_action.setText(ttDrawFeedAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);
                    // Scene 3 and scenes other than 1 show the ad title as the description. Scene
                    // 1 shows a fixed reward text instead.
                    if (scene == 3) {
                        ttViewHolder.ad_video_time.setVisibility(View.GONE);
                        ttViewHolder.tv_ad_desc.setText(ttDrawFeedAd.getTitle());
                    } else if (scene == 1) {
                        //有视频时长时显示倒计时
                        if (adInfo != null && adInfo.videoDuration > 0) {
                            // The time view is shown only when a duration is known, because the
                            // countdown that fills it starts only in that case.
                            ttViewHolder.ad_video_time.setVisibility(View.VISIBLE);
                        } else {
                            ttViewHolder.ad_video_time.setVisibility(View.GONE);
                        }
                        ttViewHolder.tv_ad_desc.setText(context.getResources().getString(R.string.ad_draw_reward_desc));
                    } else {
                        ttViewHolder.ad_video_time.setVisibility(View.GONE);
                        ttViewHolder.tv_ad_desc.setText(ttDrawFeedAd.getTitle());
                    }
                    //可以被点击的views
                    List<View> clickViewList = new ArrayList<>();
                    //触发创意广告的view（点击下载或拨打电话）
                    clickViewList.add(ttViewHolder.layout_container_ad);
                    //其他的用来做超链接，banner等才可以点击
                    List<View> creativeViewList = new ArrayList<>();
                    // For download ads the title is not registered with the SDK. It gets its own
                    // listener that asks for confirmation first. Otherwise the title is registered
                    // as a plain click view.
                    if (ttDrawFeedAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                        // The final copy lets the click handler read the ad's interaction type.
                        final TTDrawFeedAd drawAd = ttDrawFeedAd;
                        ttViewHolder.layoutTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BLogger.d("UAD_LOG", "gdtAdViewHolder.layoutTitle click");
                                // Confirming performs a click on layoutAction. That view is
                                // registered with the SDK below, so the SDK handles the download
                                // as if the user had tapped it.
                                Dialog dialog = UnionSDKDialog.showDownloadSureDialog(context, new UnionSDKDialog.OnDownloadDialogBtnClickListener() {
                                    @Override
                                    public void onDownload() {
                                        ttViewHolder.layoutAction.performClick();

                                        if (customItemClickListener != null) {
                                            customItemClickListener.onDownload();
                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                        if (customItemClickListener != null) {
                                            customItemClickListener.onCancel();
                                        }
                                    }
                                }, adInfo);
                                // The caller hears about the title tap before the dialog is shown,
                                // whether or not the dialog can be shown.
                                if (customItemClickListener != null) {
                                    customItemClickListener.onTitleClick(drawAd.getInteractionType());
                                }
                                // The dialog is built every time, but it is shown only while the
                                // tracked activity exists and is neither destroyed nor finishing.
                                if (UnionActivityUtils.getInstance().getCurrentActivity() != null && !UnionActivityUtils.getInstance().getCurrentActivity().isDestroyed()
                                        && !UnionActivityUtils.getInstance().getCurrentActivity().isFinishing()) {
                                    dialog.show();
                                }
                            }
                        });
                    } else {
                        clickViewList.add(ttViewHolder.layoutTitle);
                    }
                    // layoutAction is always registered, and it is the target of the confirm
                    // dialog's synthetic click.
                    clickViewList.add(ttViewHolder.layoutAction);
                    // The creative list stays empty, so every registered view goes through the
                    // click list. Clicks are counted only in onAdCreativeClick, and onAdClicked
                    // does nothing.
                    ttDrawFeedAd.registerViewForInteraction(
                            ttViewHolder.layout_container_ad,
                            clickViewList,
                            creativeViewList,
                            new TTNativeAd.AdInteractionListener() {
                                @Override
                                public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                                }

                                @Override
                                public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                                    // The click is reported before the caller is notified, and it
                                    // is reported even when no listener is set.
                                    AdReporter.reportClick(adInfo);
                                    if (interactionListener != null) {
                                        interactionListener.onAdClick(view, 0);
                                    }
                                }

                                @Override
                                public void onAdShow(TTNativeAd ttNativeAd) {
                                    // A show notifies the caller, reports both show and exposure,
                                    // and starts preloading the next ad for this slot. Each show
                                    // callback triggers one more preload.
                                    if (interactionListener != null) {
                                        interactionListener.onAdShow(null, 0);
                                    }
                                    AdReporter.reportShow(adInfo);
                                    AdReporter.reportExposure(adInfo);
                                    //预加载下一个
                                    AdPreloader.getInstance().preloadDrawAdWf(adSlot);

                                    // The container is read at show time. It is null if the
                                    // compact layout was never built.
                                    final RelativeLayout container = ttViewHolder != null ? ttViewHolder.adInfoContainer : null;
                                    if (container != null) {
                                        try {
                                            // In scene 3 the container appears about 3.5 s after
                                            // the show (3000 ms plus 500 ms), then slides up from
                                            // one own height below its place to its place over 400
                                            // ms. For example, a 120 px tall container starts 120
                                            // px lower.
                                            if (scene == 3) {
                                                container.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (container != null) {
                                                            final Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                                                                    Animation.RELATIVE_TO_SELF, 0.0f,
                                                                    Animation.RELATIVE_TO_SELF, 1.0f,
                                                                    Animation.RELATIVE_TO_SELF, 0.0f);
                                                            animation.setDuration(400);
                                                            container.postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    container.setVisibility(View.VISIBLE);
                                                                    container.startAnimation(animation);
                                                                }
                                                            }, 500);
                                                        }
                                                    }
                                                }, 3000);
                                            }
                                        } catch (Exception e) {

                                        }
                                    }
                                }
                            }
                    );

                    // Video callbacks are forwarded to whatever videoListener is set when they
                    // fire. Start, pause and continue also maintain videoStartTime.
                    ttDrawFeedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                        @Override
                        public void onVideoLoad(TTFeedAd ad) {
                            if (videoListener != null) {
                                videoListener.onVideoLoad();
                            }
                        }

                        @Override
                        public void onVideoError(int errorCode, int extraCode) {
                            if (videoListener != null) {
                                videoListener.onVideoError(errorCode, extraCode);
                            }
                            // Video errors from every source are reported under the same fixed
                            // code, with error and extra codes joined by a colon, e.g. "3:7".
                            AdReporter.reportError(adInfo != null ? adInfo.slotId : null, "tt", 60009, errorCode + ":" + extraCode);
                        }

                        @Override
                        public void onVideoAdStartPlay(TTFeedAd ad) {
                            // Marks the start of the first play stretch for the duration reported
                            // at pause.
                            videoStartTime = System.currentTimeMillis();
                            if (videoListener != null) {
                                videoListener.onVideoAdStartPlay();
                            }
                            // The countdown runs only in scene 1 and only with a known duration.
                            // Because the timer is static, cancelling it here also ends a
                            // countdown another instance may be running.
                            if (scene == 1) {
                                if (adInfo != null && adInfo.videoDuration > 0) {
                                    if (countdownTimer != null) {
                                        countdownTimer.cancel();
                                        countdownTimer = null;
                                    }
                                    remainingTimeMs = adInfo.videoDuration;
                                    // Ticks once a second from the full duration in milliseconds.
                                    // For example, 15000 gives labels "15s", then about "14s", and
                                    // so on. Integer division truncates, so 14990 ms shows "14s".
                                    countdownTimer = new CountDownTimer(remainingTimeMs, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            try {
                                                // remainingTimeMs falls by 1000 per tick regardless
                                                // of the millisUntilFinished value. The "ks" and
                                                // "gdt" resume paths seed their new timer from it.
                                                remainingTimeMs -= 1000;
                                                // A failed label update is swallowed, so the log
                                                // line below still runs on every tick.
                                                if (millisUntilFinished < 0) {
                                                    ttViewHolder.ad_video_time.setText("0s");
                                                } else {
                                                    ttViewHolder.ad_video_time.setText(millisUntilFinished/1000 + "s");
                                                }
                                            } catch (Exception e) {

                                            }
                                            BLogger.d("UAD_LOG", "downTime=" + millisUntilFinished);
                                        }

                                        @Override
                                        public void onFinish() {
                                        }
                                    };
                                    countdownTimer.start();
                                }
                            }
                        }

                        @Override
                        public void onVideoAdPaused(TTFeedAd ad) {
                            // The play duration is the time since the last start or continue, e.g.
                            // a start at 1000 and a pause at 6500 reports 5500 ms. The start is then
                            // reset to 0.
                            AdReporter.reportPlayDuration(adInfo, System.currentTimeMillis() - videoStartTime);
                            // The reset to 0 marks that no play stretch is open until the next
                            // start or continue.
                            videoStartTime = 0;
                            if (videoListener != null) {
                                videoListener.onVideoAdPaused();
                            }
                            //停止倒计时
                            if (countdownTimer != null) {
                                // Pausing cancels the timer but keeps the static reference and
                                // remainingTimeMs.
                                countdownTimer.cancel();
                            }
                        }

                        @Override
                        public void onVideoAdContinuePlay(TTFeedAd ad) {
                            // Continuing opens a new play stretch. In this branch it does not
                            // restart the countdown.
                            videoStartTime = System.currentTimeMillis();
                            if (videoListener != null) {
                                videoListener.onVideoAdContinuePlay();
                            }
                        }

                        @Override
                        public void onVideoAdComplete(TTFeedAd ad) {
                            // Completion is reported before the caller is notified.
                            AdReporter.reportVideoComplete(adInfo);
                            if (videoListener != null) {
                                videoListener.onVideoAdComplete();
                            }
                        }

                        @Override
                        public void onProgressUpdate(long current, long duration) {
                            if (videoListener != null) {
                                videoListener.onProgressUpdate(current, duration);
                            }
                        }
                    });

                    // Download tracking is attached only for download-type ads.
                    if (ttDrawFeedAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                        ttDrawFeedAd.setDownloadListener(new TTAppDownloadListener() {
                            /**
                             * 避免重复上报
                             */
                            boolean activeReported = false;
                            // The flags live in this listener object, so repeated progress
                            // callbacks report the start once and the finish once for each
                            // registration.
                            boolean finishedReported = false;
                            @Override
                            public void onIdle() {}

                            @Override
                            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                if (!activeReported) {
                                    activeReported = true;
                                    AdReporter.reportDownloadStart(adInfo);
                                }
                            }

                            @Override
                            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {}

                            @Override
                            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {}

                            @Override
                            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                if (!finishedReported) {
                                    finishedReported = true;
                                    AdReporter.reportDownloadFinish(adInfo);
                                    if (adInfo != null) {
                                        // On the first finish the package name and info go to
                                        // DownloadTracker, but only when info is present.
                                        DownloadTracker.track(adInfo.packageName, adInfo);
                                    }
                                }

                            }

                            @Override
                            public void onInstalled(String fileName, String appName) {}
                        });
                    }
                    // Clearing the container first leaves the SDK's ad view as its only child.
                    ttViewHolder.video_layout.removeAllViews();
                    ttViewHolder.video_layout.addView(adView);
                }
            } else {
                // The full layout shows head and app icons, title and description twice, a
                // progress bar and a detail card, and render animates it.
                if (ttDrawFeedAd != null) {
                    Context context = AdUnionTool.getAdTool().getContext();
                    ttDrawFeedAd.setCanInterruptVideoPlay(true);
                    view = LayoutInflater.from(context).inflate(R.layout.listitem_ad_draw_video, null);
                    viewHolder = new DrawVideoAdViewHolder(view);
                    viewHolder.video_layout.setVisibility(View.VISIBLE);
                    View adView = ttDrawFeedAd.getAdView();
                    ttDrawFeedAd.setCanInterruptVideoPlay(true);
                    // Both icons use the ad's icon URL when there is one. Otherwise both fall back
                    // to the ad logo bitmap.
                    if (ttDrawFeedAd.getIcon() != null && ttDrawFeedAd.getIcon().getImageUrl() != null) {
                        Glide.with(context).load(ttDrawFeedAd.getIcon().getImageUrl()).into(viewHolder.iv_head_icon);
                        Glide.with(context).load(ttDrawFeedAd.getIcon().getImageUrl()).into(viewHolder.iv_app_icon);
                    } else {
                        viewHolder.iv_head_icon.setImageBitmap(ttDrawFeedAd.getAdLogo());
                        viewHolder.iv_app_icon.setImageBitmap(ttDrawFeedAd.getAdLogo());
                    }
                    if (ttDrawFeedAd.getVideoCoverImage() != null && ttDrawFeedAd.getVideoCoverImage().getImageUrl() != null) {
                        Glide.with(context).load(ttDrawFeedAd.getVideoCoverImage().getImageUrl()).into(viewHolder.img_thumb);
                    }
                    viewHolder.user_nick_name.setText(ttDrawFeedAd.getTitle());
                    viewHolder.tv_app_name.setText(ttDrawFeedAd.getTitle());
                    viewHolder.tv_desc.setText(ttDrawFeedAd.getDescription());
                    viewHolder.tv_app_desc.setText(ttDrawFeedAd.getDescription());
                    //图例等
                    Drawable logoDrawable = context.getResources().getDrawable(R.mipmap.draw_video_ad_logo_icon);
                    // The logo is sized to 28 x 16 dp in pixels. For example, at density 2.75 that
                    // is 77 x 44 px.
                    logoDrawable.setBounds(0, 0, dpToPx(context, 28), dpToPx(context, 16));
                    ImageSpan span = new ImageSpan(logoDrawable);
                    // The span covers indices 1 to 3, so the image replaces the two letters after
                    // the leading space, and the space separates the logo from the description
                    // text.
                    SpannableString spannableString = new SpannableString(" ad");
                    spannableString.setSpan(span, 1, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    viewHolder.tv_desc.append(spannableString);

                    viewHolder.video_layout.removeAllViews();
                    viewHolder.video_layout.addView(adView);

                    // The SDK gives the duration in seconds as a fraction and the bar uses
                    // milliseconds. For example, 15.2 s becomes a max of 15200.
                    int duration = (int) (ttDrawFeedAd.getVideoDuration() * 1000);
                    viewHolder.pb_ad.setMax(duration);
                    // Closing slides the card back out to -1000 px over 300 ms, reversing the
                    // slide-in that render's animator ends with.
                    viewHolder.iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewHolder.rl_ad_detail_card.animate().translationX(-1000).setDuration(300).setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // The detail strip is restored only if the card actually
                                    // reached -1000. A slide that was cut short leaves the strip
                                    // alone, and the viewHolder check covers a release during the
                                    // animation.
                                    if (viewHolder != null && viewHolder.rl_ad_detail_card.getTranslationX() == -1000) {
                                        viewHolder.ll_ad_detail.animate().translationX(0).setDuration(300).start();
                                    }
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            }).start();
                        }
                    });
                    // The selected state is set right away on the text label, unlike the button,
                    // which render selects after 5 s.
                    viewHolder.tv_video_ad_action.setSelected(true);
                    // When the SDK's button text equals the view_detail string resource, " >" is
                    // appended to both labels.
                    if (context.getResources().getString(R.string.view_detail).equals(ttDrawFeedAd.getButtonText())) {
                        viewHolder.btn_video_ad_action.setText(ttDrawFeedAd.getButtonText() + " >");
                        viewHolder.tv_video_ad_action.setText(ttDrawFeedAd.getButtonText() + " >");
                    } else {
                        viewHolder.btn_video_ad_action.setText(ttDrawFeedAd.getButtonText());
                        viewHolder.tv_video_ad_action.setText(ttDrawFeedAd.getButtonText());
                    }

                    //可以被点击的views
                    List<View> clickViewList = new ArrayList<>();
                    //触发创意广告的view（点击下载或拨打电话）
                    clickViewList.add(viewHolder.layout_container_ad);
                    //其他的用来做超链接，banner等才可以点击
                    List<View> creativeViewList = new ArrayList<>();
                    // Both action views are registered, so a tap on either one goes to the SDK as
                    // an ad click.
                    clickViewList.add(viewHolder.btn_video_ad_action);
                    clickViewList.add(viewHolder.tv_video_ad_action);
                    ttDrawFeedAd.registerViewForInteraction(
                            viewHolder.layout_container_ad,
                            clickViewList,
                            creativeViewList,
                            new TTNativeAd.AdInteractionListener() {
                                @Override
                                public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                                }

                                @Override
                                public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                                    AdReporter.reportClick(adInfo);
                                    if (interactionListener != null) {
                                        interactionListener.onAdClick(view, 0);
                                    }
                                }

                                @Override
                                public void onAdShow(TTNativeAd ttNativeAd) {
                                    if (interactionListener != null) {
                                        interactionListener.onAdShow(null, 0);
                                    }
                                    // Reporting and preload match the compact layout, but this
                                    // layout has no delayed slide-in.
                                    AdReporter.reportShow(adInfo);
                                    AdReporter.reportExposure(adInfo);
                                    //预加载下一个
                                    AdPreloader.getInstance().preloadDrawAdWf(adSlot);
                                }
                            }
                    );

                    //设置视频监听
                    ttDrawFeedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                        @Override
                        public void onVideoLoad(TTFeedAd ad) {
                            if (videoListener != null) {
                                videoListener.onVideoLoad();
                            }
                        }

                        @Override
                        public void onVideoError(int errorCode, int extraCode) {
                            if (videoListener != null) {
                                videoListener.onVideoError(errorCode, extraCode);
                            }
                            AdReporter.reportError(adInfo != null ? adInfo.slotId : null, "tt", 60009, errorCode + ":" + extraCode);
                        }

                        @Override
                        public void onVideoAdStartPlay(TTFeedAd ad) {
                            // This layout has no countdown, so starting playback only opens a play
                            // stretch.
                            videoStartTime = System.currentTimeMillis();
                            if (videoListener != null) {
                                videoListener.onVideoAdStartPlay();
                            }
                        }

                        @Override
                        public void onVideoAdPaused(TTFeedAd ad) {
                            AdReporter.reportPlayDuration(adInfo, System.currentTimeMillis() - videoStartTime);
                            videoStartTime = 0;
                            if (videoListener != null) {
                                videoListener.onVideoAdPaused();
                            }
                        }

                        @Override
                        public void onVideoAdContinuePlay(TTFeedAd ad) {
                            videoStartTime = System.currentTimeMillis();
                            if (videoListener != null) {
                                videoListener.onVideoAdContinuePlay();
                            }
                        }

                        @Override
                        public void onVideoAdComplete(TTFeedAd ad) {
                            AdReporter.reportVideoComplete(adInfo);
                            if (videoListener != null) {
                                videoListener.onVideoAdComplete();
                            }
                        }

                        @Override
                        public void onProgressUpdate(long current, long duration) {
                            if (videoListener != null) {
                                videoListener.onProgressUpdate(current, duration);
                            }
                        }
                    });

                    // The duplicate-guard flags in this listener work the same way as in the
                    // compact layout's listener.
                    if (ttDrawFeedAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                        ttDrawFeedAd.setDownloadListener(new TTAppDownloadListener() {
                            /**
                             * 避免重复上报
                             */
                            boolean activeReported = false;
                            boolean finishedReported = false;
                            @Override
                            public void onIdle() {
                            }

                            @Override
                            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                if (!activeReported) {
                                    activeReported = true;
                                    AdReporter.reportDownloadStart(adInfo);
                                }
                            }

                            @Override
                            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            }

                            @Override
                            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            }

                            @Override
                            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                if (!finishedReported) {
                                    finishedReported = true;
                                    AdReporter.reportDownloadFinish(adInfo);
                                    if (adInfo != null) {
                                        DownloadTracker.track(adInfo.packageName, adInfo);
                                    }
                                }

                            }

                            @Override
                            public void onInstalled(String fileName, String appName) {
                            }
                        });
                    }
                }
            }

            // Render success is reported synchronously with a size of 0 x 0 because the view is
            // not measured yet. The listener passed to setInteractionListener must be non-null for
            // this call.
            drawView = view;
            interactionListener.onRenderSuccess(drawView, 0, 0);
            return;
        }

        if ("gdt".equalsIgnoreCase(source) && gdtAd != null) {
            // The "gdt" view is built and bound synchronously, and success is reported with 0 x 0
            // like the "tt" feed.
            drawView = createGdtView(gdtAd);
            interactionListener.onRenderSuccess(drawView, 0, 0);
            return;
        }

        if ("tt".equalsIgnoreCase(source) && ttExpressAd != null) {
            // All listeners are attached before render() so the asynchronous success or failure
            // reaches the caller through the forwarders below.
            ttExpressAd.setCanInterruptVideoPlay(true);

            //广告渲染监听
            ttExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    // For express ads the caller is notified before the click is reported, the
                    // reverse of the feed order.
                    if (interactionListener != null) {
                        interactionListener.onAdClick(view, type);
                    }
                    AdReporter.reportClick(adInfo);
                }

                @Override
                public void onAdShow(View view, int type) {
                    if (interactionListener != null) {
                        interactionListener.onAdShow(view, type);
                    }
                    // Show handling matches the feed ads: report show and exposure, then preload
                    // the next ad for the slot.
                    AdReporter.reportShow(adInfo);
                    AdReporter.reportExposure(adInfo);
                    //预加载下一个
                    AdPreloader.getInstance().preloadDrawAdWf(adSlot);
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    if (interactionListener != null) {
                        interactionListener.onRenderFail(view, msg, code);
                    }
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    if (interactionListener != null) {
                        interactionListener.onRenderSuccess(view, width, height);
                    }
                }
            });
            //设置视频监听
            ttExpressAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                @Override
                public void onVideoLoad() {
                    if (videoListener != null) {
                        videoListener.onVideoLoad();
                    }
                }

                @Override
                public void onVideoError(int errorCode, int extraCode) {
                    if (videoListener != null) {
                        videoListener.onVideoError(errorCode, extraCode);
                    }
                    // Express video errors use the same fixed code and "error:extra" detail as the
                    // feed ads.
                    AdReporter.reportError(adInfo != null ? adInfo.slotId : null, "tt", 60009, errorCode + ":" + extraCode);
                }

                @Override
                public void onVideoAdStartPlay() {
                    videoStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdStartPlay();
                    }
                }

                @Override
                public void onVideoAdContinuePlay() {
                    videoStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdContinuePlay();
                    }
                }

                @Override
                public void onVideoAdPaused() {
                    // The play stretch is measured the same way as for feed ads, from the last
                    // start or continue to this pause.
                    AdReporter.reportPlayDuration(adInfo, System.currentTimeMillis() - videoStartTime);
                    videoStartTime = 0;
                    if (videoListener != null) {
                        videoListener.onVideoAdPaused();
                    }
                }

                @Override
                public void onVideoAdComplete() {
                    AdReporter.reportVideoComplete(adInfo);
                    if (videoListener != null) {
                        videoListener.onVideoAdComplete();
                    }
                }

                @Override
                public void onProgressUpdate(long current, long duration) {
                    if (videoListener != null) {
                        videoListener.onProgressUpdate(current, duration);
                    }
                }

                // Retry clicks from the express player are ignored.
                @Override
                public void onClickRetry() {

                }
            });
            if (ttExpressAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                ttExpressAd.setDownloadListener(new TTAppDownloadListener() {
                    /**
                     * 避免重复上报
                     */
                    boolean activeReported = false;
                    boolean finishedReported = false;
                    @Override
                    public void onIdle() {}

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!activeReported) {
                            activeReported = true;
                            AdReporter.reportDownloadStart(adInfo);
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {}

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {}

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        if (!finishedReported) {
                            finishedReported = true;
                            AdReporter.reportDownloadFinish(adInfo);
                            if (adInfo != null) {
                                DownloadTracker.track(adInfo.packageName, adInfo);
                            }
                        }

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {}
                });
            }
            //渲染广告
            ttExpressAd.render();
            // Returning here keeps the "ks" branch from also running for an express ad.
            return;
        }
        if ("ks".equalsIgnoreCase(source) && ksDrawAd != null) {
            // For "ks" the render success goes out at once through the parameter listener. It
            // carries a view from the current activity, the screen width in dp and the height
            // UIUtils reports, all before the ad's own callbacks are attached.
            if (listener != null) {
                float w = UIUtils.getScreenWidthDp(UnionActivityUtils.getInstance().getCurrentActivity());
                float h = UIUtils.getHeight(UnionActivityUtils.getInstance().getCurrentActivity());
                listener.onRenderSuccess(ksDrawAd.getDrawView(UnionActivityUtils.getInstance().getCurrentActivity()), w, h);
            }
            // 设置视频素材播放回调监听
            ksDrawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                @Override
                public void onAdShow() {
                    if (interactionListener != null) {
                        // Show handling matches the other sources: notify, report show and
                        // exposure, then preload.
                        interactionListener.onAdShow(null, 0);
                    }
                    AdReporter.reportShow(adInfo);
                    AdReporter.reportExposure(adInfo);
                    //预加载下一个
                    AdPreloader.getInstance().preloadDrawAdWf(adSlot);
                }

                @Override
                public void onAdClicked() {
                    if (interactionListener != null) {
                        interactionListener.onAdClick(null, 0);
                    }
                    AdReporter.reportClick(adInfo);
                }

                @Override
                public void onVideoPlayStart() {
                    videoStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdStartPlay();
                    }
                    BLogger.d("UAD_LOG", "onVideoPlayStart");
                    // Same countdown rules as the "tt" compact layout. The labels are written to
                    // ksViewHolder, and the try block swallows any failure from that write.
                    if (scene == 1) {
                        if (adInfo != null && adInfo.videoDuration > 0) {
                            if (countdownTimer != null) {
                                countdownTimer.cancel();
                                countdownTimer = null;
                            }
                            remainingTimeMs = adInfo.videoDuration;
                            countdownTimer = new CountDownTimer(remainingTimeMs, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    try {
                                        remainingTimeMs -= 1000;
                                        if (millisUntilFinished < 0) {
                                            ksViewHolder.ad_video_time.setText("0s");
                                        } else {
                                            ksViewHolder.ad_video_time.setText(millisUntilFinished/1000 + "s");
                                        }
                                    } catch (Exception e) {

                                    }
                                    BLogger.d("UAD_LOG", "downTime=" + millisUntilFinished);
                                }

                                @Override
                                public void onFinish() {
                                }
                            };
                            countdownTimer.start();
                        }
                    }
                }

                @Override
                public void onVideoPlayError() {
                    if (videoListener != null) {
                        // The ad's error callback gives no codes, so a fixed value fills both
                        // codes and the report detail.
                        videoListener.onVideoError(403, 403);
                    }
                    AdReporter.reportError(adInfo != null ? adInfo.slotId : null, "ks", 60009, "403:403");
                }

                @Override
                public void onVideoPlayEnd() {
                    AdReporter.reportVideoComplete(adInfo);
                    if (videoListener != null) {
                        videoListener.onVideoAdComplete();
                    }
                }

                @Override
                public void onVideoPlayPause() {
                    BLogger.d("UAD_LOG", "onVideoPlayPause");
                    // Closes the open play stretch and reports its length, then stops the
                    // countdown while keeping remainingTimeMs.
                    AdReporter.reportPlayDuration(adInfo, System.currentTimeMillis() - videoStartTime);
                    videoStartTime = 0;
                    if (videoListener != null) {
                        videoListener.onVideoAdPaused();
                    }

                    //停止倒计时
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                    }
                }

                @Override
                public void onVideoPlayResume() {
                    BLogger.d("UAD_LOG", "onVideoPlayResume");
                    videoStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdContinuePlay();
                    }
                    // Resuming in scene 1 restarts the countdown from what is left. For example,
                    // pausing with 9000 ms remaining restarts at "9s". Nothing restarts when the
                    // remaining time is 0.
                    if (scene == 1 && adInfo != null) {
                        if (remainingTimeMs > 0) {
                            if (countdownTimer != null) {
                                countdownTimer.cancel();
                                countdownTimer = null;
                            }
                            countdownTimer = new CountDownTimer(remainingTimeMs, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    try {
                                        remainingTimeMs -= 1000;
                                        if (millisUntilFinished < 0) {
                                            ksViewHolder.ad_video_time.setText("0s");
                                        } else {
                                            ksViewHolder.ad_video_time.setText(millisUntilFinished/1000 + "s");
                                        }
                                    } catch (Exception e) {

                                    }
                                    BLogger.d("UAD_LOG", "downTime=" + millisUntilFinished);
                                }

                                @Override
                                public void onFinish() {
                                }
                            };
                            countdownTimer.start();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void setVideoListener(VideoListener videoListener) {
        // No check is made, so a new listener replaces the old one and null turns forwarding off.
        this.videoListener = videoListener;
    }

    @Override
    public String getId() {
        // "adx" takes the id from the ad itself. Every other source takes it from the info, and
        // the fallback is an empty string.
        if ("adx".equalsIgnoreCase(source) && adxDrawAd != null) {
            return adxDrawAd.getId();
        }
        if ("tt".equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.adId;
        }
        if ("ks".equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.adId;
        }
        if ("gdt".equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.adId;
        }
        return "";
    }

    @Override
    public String getTitle() {
        // Title lookup follows the same pattern as getId, returning an empty string when nothing
        // matches.
        if ("adx".equalsIgnoreCase(source) && adxDrawAd != null) {
            return adxDrawAd.getTitle();
        }
        if ("tt".equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.title;
        }
        if ("ks".equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.title;
        }
        if ("gdt".equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.title;
        }
        return "";
    }

    @Override
    public double getVideoDuration() {
        // "adx" returns the ad's own duration unchanged. Others convert milliseconds from the info
        // to seconds, for example 15500 becomes 15.5.
        if ("adx".equalsIgnoreCase(source) && adxDrawAd != null) {
            return adxDrawAd.getDuration();
        }
        if ("tt".equalsIgnoreCase(source) && adInfo != null) {
            return (double) adInfo.videoDuration / 1000;
        }
        if ("ks".equalsIgnoreCase(source) && adInfo != null) {
            return (double) adInfo.videoDuration / 1000;
        }
        if ("gdt".equalsIgnoreCase(source) && adInfo != null) {
            return (double) adInfo.videoDuration / 1000;
        }
        return 0;
    }

    @Override
    public void setCustomItemClickListener(CustomItemClickListener customItemClickListener) {
        this.customItemClickListener = customItemClickListener;
    }

    @Override
    public int getProType() {
        // Returns -1 when no info is set.
        return adInfo == null ? -1 : adInfo.proType;
    }

    /**
     * Converts dp to pixels with rounding to nearest. For example, at density 2.75, 28 dp gives 77
     * + 0.5, truncated to 77.
     */
    private static int dpToPx(Context context, float dipPx) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipPx * scale + 0.5f);
    }

    /**
     * Inflates the "gdt" layout, fills it by scene, binds the click views, attaches video playback
     * for video ads and wires the event callbacks that drive reporting and the action labels. The
     * view is returned even when the binding step threw.
     */
    private View createGdtView(NativeUnifiedADData nativeUnifiedAD) {
        View view;
        // A null ad gives a null view, which setInteractionListener then stores and reports as
        // rendered.
        if (nativeUnifiedAD == null) {
            return null;
        }
        Context context = AdUnionTool.getAdTool().getContext();
        view = LayoutInflater
                .from(context)
                .inflate(R.layout.listitem_gdt_ad_draw_video, null);
        gdtViewHolder = new GDTDrawVideoAdViewHolder(view);

        // Any exception in this block skips the remaining setup, including bindAdToView. The view
        // is still returned and the media and event listeners below still run.
        try {
            // Scene 3 hides the info container, and the else branch then also gives it the title
            // as description. Scene 1 shows the container with the reward text. Scene 0 later
            // hides the container in favour of the detail card.
            if (scene == 3) {
                gdtViewHolder.adInfoContainer.setVisibility(View.GONE);
            }
            if (scene == 1) {
                gdtViewHolder.adInfoContainer.setVisibility(View.VISIBLE);
                if (adInfo != null && adInfo.videoDuration > 0) {
                    gdtViewHolder.ad_video_time.setVisibility(View.VISIBLE);
                } else {
                    gdtViewHolder.ad_video_time.setVisibility(View.GONE);
                }
                gdtViewHolder.tv_ad_desc.setText(context.getResources().getString(R.string.ad_draw_reward_desc));
            } else {
                gdtViewHolder.ad_video_time.setVisibility(View.GONE);
                gdtViewHolder.tv_ad_desc.setText(nativeUnifiedAD.getTitle());
            }
            //可以被点击的views
            List<View> clickViewList = new ArrayList<>();
            //其他的用来做超链接，banner等才可以点击
            List<View> creativeViewList = new ArrayList<>();
            if (scene == 0) {
                gdtViewHolder.adInfoContainer.setVisibility(View.GONE);
                gdtViewHolder.rl_ad_detail_card.setVisibility(View.VISIBLE);
                // The app name comes from the ad's app info, falling back to the info's appName
                // when that is empty.
                String appName = nativeUnifiedAD.getAppMiitInfo() != null ? nativeUnifiedAD.getAppMiitInfo().getAppName() : "";
                if (TextUtils.isEmpty(appName) && adInfo != null) {
                    appName = adInfo.appName;
                }
                gdtViewHolder.tv_app_name.setText(appName);
                gdtViewHolder.tv_app_desc.setText(nativeUnifiedAD.getTitle());
                gdtViewHolder.tv_video_ad_action.setText(nativeUnifiedAD.isAppAd() ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);
                //可被点击view
                creativeViewList.add(gdtViewHolder.iv_app_icon);
                clickViewList.add(gdtViewHolder.tv_video_ad_action);
                Glide.with(context).load(nativeUnifiedAD.getIconUrl()).into(gdtViewHolder.iv_app_icon);

                // Closing here only hides the card, with no slide-out animation.
                gdtViewHolder.iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gdtViewHolder.rl_ad_detail_card.setVisibility(View.GONE);
                    }
                });
            } else {
                gdtViewHolder.ad_title.setText(nativeUnifiedAD.getTitle());
                gdtViewHolder.ad_action.setText(nativeUnifiedAD.isAppAd() ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);
                // Copies the ad's icon URL into the shared info, which the download dialog
                // receives.
                adInfo.iconUrl = nativeUnifiedAD.getIconUrl();
                // For app ads the title tap opens the confirm dialog, which then clicks
                // layoutAction. For other ads the title is a creative view.
                if (!nativeUnifiedAD.isAppAd()) {
                    creativeViewList.add(gdtViewHolder.layoutTitle);
                } else {
                    gdtViewHolder.layoutTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Dialog dialog = UnionSDKDialog.showDownloadSureDialog(context, new UnionSDKDialog.OnDownloadDialogBtnClickListener() {
                                @Override
                                public void onDownload() {
                                    gdtViewHolder.layoutAction.performClick();

                                    if (customItemClickListener != null) {
                                        customItemClickListener.onDownload();
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    if (customItemClickListener != null) {
                                        customItemClickListener.onCancel();
                                    }
                                }
                            }, adInfo);
                            if (customItemClickListener != null) {
                                // The caller receives the ad's pattern type here, where the "tt"
                                // path passes the interaction type.
                                customItemClickListener.onTitleClick(nativeUnifiedAD.getAdPatternType());
                            }
                            if (UnionActivityUtils.getInstance().getCurrentActivity() != null && !UnionActivityUtils.getInstance().getCurrentActivity().isDestroyed()
                                    && !UnionActivityUtils.getInstance().getCurrentActivity().isFinishing()) {
                                dialog.show();
                            }
                        }
                    });
                }
                // layoutAction is registered as a click view in every scene except 0.
                clickViewList.add(gdtViewHolder.layoutAction);
            }
            nativeUnifiedAD.bindAdToView(context, gdtViewHolder.layout_container_ad, null, clickViewList, creativeViewList);
        } catch (Exception e) {
        }

        // Media binding and video callbacks exist only for the native video pattern. Other
        // patterns never start a countdown or report play time.
        if (nativeUnifiedAD.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
            VideoOption.Builder builder = new VideoOption.Builder();
            //任何网络环境下都自动播放
            builder.setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS);
            // 视频自动播放时有声
            builder.setAutoPlayMuted(false);
            // 详情页静音
            builder.setDetailPageMuted(true);
            // 不显示自带进度条
            builder.setNeedProgressBar(false);
            nativeUnifiedAD.bindMediaView(gdtViewHolder.video_layout, builder.build(), new NativeADMediaListener() {
                @Override
                public void onVideoInit() {}

                @Override
                public void onVideoLoading() {}

                @Override
                public void onVideoReady() {}

                // The duration argument is not used. The countdown takes its length from the info
                // instead.
                @Override
                public void onVideoLoaded(int videoDuration) {
                    if (videoListener != null) {
                        videoListener.onVideoLoad();
                    }
                }

                @Override
                public void onVideoStart() {
                    videoStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdStartPlay();
                    }
                    //倒计时
                    if (scene == 1) {
                        // Scene 1 countdown, the same as for the other sources, with labels
                        // written to gdtViewHolder.
                        if (adInfo != null && adInfo.videoDuration > 0) {
                            if (countdownTimer != null) {
                                countdownTimer.cancel();
                                countdownTimer = null;
                            }
                            remainingTimeMs = adInfo.videoDuration;
                            BLogger.d("UAD_LOG", "onVideoStart");
                            countdownTimer = new CountDownTimer(remainingTimeMs, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    try {
                                        remainingTimeMs -= 1000;
                                        if (millisUntilFinished < 0) {
                                            gdtViewHolder.ad_video_time.setText("0s");
                                        } else {
                                            gdtViewHolder.ad_video_time.setText(millisUntilFinished/1000 + "s");
                                        }
                                    } catch (Exception e) {

                                    }
                                    BLogger.d("UAD_LOG", "downTime=" + millisUntilFinished);
                                }

                                @Override
                                public void onFinish() {
                                }
                            };
                            countdownTimer.start();
                        }
                    }
                }

                @Override
                public void onVideoPause() {
                    // Closes the play stretch and stops the countdown, keeping remainingTimeMs for
                    // resume.
                    AdReporter.reportPlayDuration(adInfo, System.currentTimeMillis() - videoStartTime);
                    videoStartTime = 0;
                    if (videoListener != null) {
                        videoListener.onVideoAdPaused();
                    }
                    BLogger.d("UAD_LOG", "onVideoPause");
                    //停止倒计时
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                    }
                }

                @Override
                public void onVideoResume() {
                    videoStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdContinuePlay();
                    }
                    BLogger.d("UAD_LOG", "onVideoResume");
                    //恢复倒计时
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                        countdownTimer = null;
                    }
                    // The scene is not checked here, but remainingTimeMs is set only by a scene-1
                    // start, so in other scenes it stays 0 and no timer is created.
                    if (remainingTimeMs > 0) {
                        countdownTimer = new CountDownTimer(remainingTimeMs, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                try {
                                    remainingTimeMs -= 1000;
                                    if (millisUntilFinished < 0) {
                                        gdtViewHolder.ad_video_time.setText("0s");
                                    } else {
                                        gdtViewHolder.ad_video_time.setText(millisUntilFinished/1000 + "s");
                                    }
                                } catch (Exception e) {

                                }
                                BLogger.d("UAD_LOG", "downTime=" + millisUntilFinished);
                            }

                            @Override
                            public void onFinish() {
                            }
                        };
                        countdownTimer.start();
                    }
                }

                @Override
                public void onVideoCompleted() {
                    AdReporter.reportVideoComplete(adInfo);
                    if (videoListener != null) {
                        videoListener.onVideoAdComplete();
                    }
                    // Sets "0s" on completion because the last tick can leave a label such as "1s"
                    // showing.
                    if (gdtViewHolder != null && gdtViewHolder.ad_video_time != null) {
                        gdtViewHolder.ad_video_time.setText("0s");
                    }
                }

                @Override
                public void onVideoError(AdError adError) {
                    if (videoListener != null) {
                        // The ad error has one code, so it fills both code slots for the listener.
                        // The report detail joins the code and message, for example "5003:"
                        // followed by the message.
                        videoListener.onVideoError(adError.getErrorCode(), adError.getErrorCode());
                    }
                    AdReporter.reportError(adInfo != null ? adInfo.slotId : null, "gdt", 60009, adError.getErrorCode() + ":" + adError.getErrorMsg());

                }

                @Override
                public void onVideoClicked() {
                }
            });
        }
        // The event listener is set after binding. It runs whether or not binding succeeded.
        nativeUnifiedAD.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                if (interactionListener != null) {
                    interactionListener.onAdShow(null, 0);
                }

                AdReporter.reportShow(adInfo);
                AdReporter.reportExposure(adInfo);
                //预加载下一个
                AdPreloader.getInstance().preloadDrawAdWf(adSlot);

                // Scene 3 slides the info container in with the same 3000 + 500 ms delay and 400
                // ms animation as the "tt" compact layout.
                final RelativeLayout container = gdtViewHolder != null ? gdtViewHolder.adInfoContainer : null;
                if (container != null) {
                    try {
                        if (scene == 3) {
                            container.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (container != null) {
                                        final Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                                                Animation.RELATIVE_TO_SELF, 0.0f,
                                                Animation.RELATIVE_TO_SELF, 1.0f,
                                                Animation.RELATIVE_TO_SELF, 0.0f);
                                        animation.setDuration(400);
                                        container.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                container.setVisibility(View.VISIBLE);
                                                container.startAnimation(animation);
                                            }
                                        }, 500);
                                    }
                                }
                            }, 3000);
                        }
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onADClicked() {
                if (interactionListener != null) {
                    interactionListener.onAdClick(null, 0);
                }
                // The caller is notified before the click is reported.
                AdReporter.reportClick(adInfo);
            }

            @Override
            public void onADError(AdError adError) {
                // Event errors reach the caller as a render failure with no view.
                if (interactionListener != null) {
                    interactionListener.onRenderFail(null, adError.getErrorMsg(), adError.getErrorCode());
                }
            }

            @Override
            public void onADStatusChanged() {
                try {
                    // Non-app ads always show the landing label on ad_action. App ads map each
                    // status value to both labels. For status 4 the label is built from
                    // getProgress, for example progress 40 ends in "40%". Unlisted values fall
                    // back to the landing label, and exceptions are swallowed.
                    if (nativeUnifiedAD.isAppAd()) {
                        switch (nativeUnifiedAD.getAppStatus()) {
                            case 32: {
                                gdtViewHolder.ad_action.setText(R.string.feed_ad_action_download);
                                gdtViewHolder.tv_video_ad_action.setText(R.string.feed_ad_action_download);
                                break;
                            }
                            case 1: {
                                gdtViewHolder.ad_action.setText(R.string.draw_ad_action_open);
                                gdtViewHolder.tv_video_ad_action.setText(R.string.draw_ad_action_open);

                                break;
                            }
                            case 0: {
                                gdtViewHolder.ad_action.setText(R.string.feed_ad_action_download);
                                gdtViewHolder.tv_video_ad_action.setText(R.string.feed_ad_action_download);

                                break;
                            }
                            case 4: {
                                int progress = nativeUnifiedAD.getProgress();
                                gdtViewHolder.ad_action.setText("下载" + progress + "%");
                                gdtViewHolder.tv_video_ad_action.setText("下载" + progress + "%");

                                break;
                            }
                            case 8: {
                                gdtViewHolder.ad_action.setText("安装");
                                gdtViewHolder.tv_video_ad_action.setText("安装");
                                break;
                            }
                            case 16: {
                                gdtViewHolder.ad_action.setText("下载失败，重新下载");
                                gdtViewHolder.tv_video_ad_action.setText("下载失败，重新下载");
                                break;
                            }
                            default:
                            {
                                gdtViewHolder.ad_action.setText(R.string.feed_ad_action_landing);
                                gdtViewHolder.tv_video_ad_action.setText(R.string.feed_ad_action_landing);
                            }
                        }
                    } else {
                        gdtViewHolder.ad_action.setText(R.string.feed_ad_action_landing);
                    }
                } catch (Exception e) {

                }
            }
        });
        // Returns the inflated view even if filling or binding failed earlier.
        return view;
    }
}
