package com.vivo.mobilead.unified.base.view.reward;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.DownloadListener;

import com.vivo.ad.model.AdCreative;
import com.vivo.ad.model.AdExtraInfo;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.VideoModel;
import com.vivo.ad.view.SceneAnimationView;
import com.tmall.wireless.vaf.virtualview.core.IContainer;
import com.tmall.wireless.vaf.virtualview.core.Layout;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.tmall.wireless.vaf.virtualview.event.IEventProcessor;
import com.tmall.wireless.vaf.virtualview.view.image.NativeImage;
import com.tmall.wireless.vaf.virtualview.view.text.NativeText;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.mobilead.global.AppStateManager;
import com.vivo.mobilead.listener.ViewStateListener;
import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.AdViewContext;
import com.vivo.mobilead.nnative.NativeShowTracker;
import com.vivo.mobilead.parser.ParserBase;
import com.vivo.mobilead.unified.base.callback.AdClickCallback;
import com.vivo.mobilead.unified.base.callback.AdWebCallback;
import com.vivo.mobilead.unified.base.template.component.TipViewHolder;
import com.vivo.mobilead.unified.base.template.view.TemplateLayerView;
import com.vivo.mobilead.unified.base.template.view.TemplateVideoView;
import com.vivo.mobilead.unified.base.view.BaseAdView;
import com.vivo.mobilead.unified.base.view.binder.AdBinder;
import com.vivo.mobilead.unified.base.view.clickable.ConvertClickView;
import com.vivo.mobilead.unified.base.view.clickable.ConvertTouchView;
import com.vivo.mobilead.unified.base.view.feedback.touch.AdEndCardManager;
import com.vivo.mobilead.unified.base.view.listener.AdViewListener;
import com.vivo.mobilead.unified.base.view.h5.AdViewController;
import com.vivo.mobilead.unified.base.view.countdown.CountdownViewController;
import com.vivo.mobilead.unified.base.view.reward.interaction.InteractiveVideoLayer;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.unified.state.ShowStateManager;
import com.vivo.mobilead.util.AdCountDownTimer;
import com.vivo.mobilead.util.AdEventReporter;
import com.vivo.mobilead.util.AdLaunchUtils;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.DeviceUtils;
import com.vivo.mobilead.util.ExposureTaskManager;
import com.vivo.mobilead.util.IdUtils;
import com.vivo.mobilead.util.broadcast.ClickCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadUtil;
import java.util.List;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

// Reward video ad view rendered from virtual-view templates.
public class RewardVideoView extends BaseRewardView implements IEventProcessor, AdViewListener, ClickCallback, ViewStateListener {
    private boolean isCallbackSent;
    long durationMs;
    protected boolean fullScreen;
    private String adToken;
    private boolean isClosed;
    private boolean isPaused;
    private AdCountDownTimer countDownTimer;
    private boolean isShown;
    UnifiedVivoRewardVideoAdListener rewardListener;
    private int retryCount;
    private long playTime;
    private ViewBase closeView;
    private boolean hasPlayed;
    protected int currentIndex;
    private ViewBase contentView;
    protected boolean layerVisible;
    protected boolean endCardEnabled;
    ViewBase templateView;
    private ViewBase coverView;
    private boolean isLandscape;
    private boolean exitAnimating;
    private TemplateLayerView webLayerView;
    private CommonWebView webView;
    private TemplateLayerView interactiveLayerView;
    private boolean isInteractive;
    boolean videoStarted;
    private InteractiveVideoLayer interactiveLayer;
    private ViewBase bannerView;
    private VideoModel adModel;
    private int rewardTime;
    private int touchX;
    AdItem2 adModel2;
    private ViewBase bottomView;
    private ViewBase frameView;
    String requestId;
    private ViewBase buttonTextView;
    private boolean hasLayer;
    TemplateVideoView adController;
    private boolean isInitialized;
    private int clickCount;
    private NativeImage coverImage;
    private boolean hideOverlay;
    private NativeImage closeImage;
    String placementId;
    protected boolean isTimeout;
    private boolean cardShown;
    private ViewBase logoView;
    private boolean isPrepared;
    private AdEndCardManager cardView;
    boolean isCompleted2;
    private TipViewHolder imageLoader;
    private boolean closePlayback;
    private int touchY;
    private boolean isShowing;
    private boolean webLoaded;
    private RewardFloatView callbackHolder;
    boolean dismissed;
    private boolean isBackPressed;
    private boolean isClicked;
    private boolean isActive;
    private boolean isSoundEnabled;
    private boolean isDownloaded;
    private boolean isStarted;
    private boolean isStopped;
    private boolean isReported;
    private boolean isHandled;
    private boolean isMuted;
    volatile boolean isFinished;
    private boolean isCloseShown;
    private Handler handler;
    private long lastClickTime;
    private boolean autoJump;
    private ViewBase skipView;
    boolean videoEnded;
    protected CountdownViewController mEndCardController;
    private boolean isRewardDialogShown;
    private boolean isSplash;
    protected long mVideoLength;
    private boolean isReporting;
    private boolean isFirstFrame;
    private int progress;
    private boolean endCardPending;
    protected AdClickCallback adCallback;
    private final AdWebCallback webCallback;
    private AdViewContext adViewContext;
    private AdBinder<AdItem2> adViewHolder;
    AdViewController adViewController;

    // Builds the interactive video layer inside the cover container and wires its callbacks.
    private void initInteractiveLayer() {
        if (!AdUtils.supportsInteraction(this.adModel2)) {
            return;
        }
        if (DeviceUtils.getOrientation(getContext()) != this.adModel2.getAdConfig().getOrientation()) {
            AdReportUtils.reportLayerFailure(this.adModel2, this.requestId, 3, 2);
            return;
        }
        boolean autoPlay = this.adModel2.getAdInfo() != null && this.adModel2.getAdInfo().isAutoPlay();
        if (this.coverView != null) {
            AdItem2 adItem = this.adModel2;
            if (adItem != null && adItem.getWebInfo() != null && this.adViewContext.getVafContext() != null) {
                this.interactiveLayerView = (TemplateLayerView) new TemplateLayerView.Builder().setLayerType(2).setAutoPlay(autoPlay)
                        .build(this.adViewContext.getVafContext(), this.coverView.getViewCache());
                if (this.adViewContext != null && this.adViewContext.getVafContext() != null
                        && this.adViewContext.getVafContext().getViewManager() != null
                        && this.adViewContext.getVafContext().getViewManager().getViewFactory() != null) {
                    if (this.coverView instanceof Layout) {
                        Layout layout = (Layout) this.coverView;
                        Layout.Params params = layout.generateParams(this.adViewContext.getVafContext().getViewManager().getViewFactory());
                        params.mLayoutWidth = -1;
                        params.mLayoutHeight = -1;
                        this.interactiveLayerView.setComLayoutParams(params);
                        layout.addView(this.interactiveLayerView);
                        this.interactiveLayerView.setVisibility(0);
                        this.interactiveLayer = this.interactiveLayerView.getInteractiveLayer();
                        this.interactiveLayer.bind(this.adModel2, this, this.requestId);
                        this.interactiveLayer.setJSVideoBridge(new InteractiveVideoLayer.JSVideoBridge() {
                            @Override
                            public void onInteractionStart() {
                                RewardVideoView.setInteractive(RewardVideoView.this, true);
                                RewardVideoView.pauseVideo(RewardVideoView.this);
                            }

                            @Override
                            public void onInteractionEnd() {
                                RewardVideoView.setInteractive(RewardVideoView.this, false);
                                RewardVideoView.resumeVideo(RewardVideoView.this);
                            }

                            @Override
                            public void onInteractionTime(int seconds) {
                                if (RewardVideoView.getInteractionTime(RewardVideoView.this) == 0) {
                                    RewardVideoView.setInteractionTime(RewardVideoView.this, seconds);
                                    RewardVideoView.setRemainingTime(RewardVideoView.this,
                                            Math.max(0, RewardVideoView.getRewardDuration(RewardVideoView.this)
                                                    - RewardVideoView.getInteractionTime(RewardVideoView.this)));
                                    TemplateVideoView controller = RewardVideoView.this.adController;
                                    if (controller != null) {
                                        int position = controller.getCurrentPosition();
                                        // Position is in milliseconds, the reward duration in seconds.
                                        if ((long) (position / 1000) >= RewardVideoView.getRewardDuration(RewardVideoView.this)) {
                                            RewardVideoView.this.updateRewardState(1);
                                        }
                                        if (!RewardVideoView.this.isFinished) {
                                            RewardVideoView.this.updateCountdown((long) position);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void release() {
                                RewardVideoView.this.releaseInteractiveVideo();
                            }
                        });
                        this.interactiveLayer.setOnAdsConvertListener(new InteractiveVideoLayer.OnAdsConvertListener() {
                            @Override
                            public void onAdsConvert(final boolean converted) {
                                ThreadUtil.runOnMainThread(new SafeRunnable() {
                                    @Override
                                    public void safelyRun() {
                                        if (RewardVideoView.this.adCallback != null) {
                                            int defaultType = 0;
                                            if (converted) {
                                                ConvertClickView clickView = new ConvertClickView(RewardVideoView.this.getContext());
                                                AdClickData clickData = new AdClickData().setView(clickView)
                                                        .setClickX(RewardVideoView.getClickX(RewardVideoView.this))
                                                        .setClickY(RewardVideoView.getClickY(RewardVideoView.this))
                                                        .setAreaId(2003).setActionType(2)
                                                        .setClickType(AdModel.ClickType.CONVERT);
                                                RewardVideoView.this.adCallback.onConvertClick(clickView, clickData,
                                                        RewardVideoView.this.fullScreen ? 3 : defaultType);
                                            } else {
                                                ConvertTouchView touchView = new ConvertTouchView(RewardVideoView.this.getContext());
                                                AdClickData clickData = new AdClickData().setView(touchView)
                                                        .setClickX(RewardVideoView.getClickX(RewardVideoView.this))
                                                        .setClickY(RewardVideoView.getClickY(RewardVideoView.this))
                                                        .setAreaId(2003).setActionType(1)
                                                        .setClickType(AdModel.ClickType.CONVERT);
                                                RewardVideoView.this.adCallback.onAreaClick(touchView, clickData,
                                                        RewardVideoView.this.fullScreen ? 4 : defaultType);
                                            }
                                        }
                                    }
                                });
                            }
                        });
                        this.interactiveLayer.setInteractionListener(new AdViewListener() {
                            @Override
                            public void onAdClick(AdClickData clickData) {
                                if (RewardVideoView.this.adCallback != null && clickData != null) {
                                    // -999 marks a click without screen coordinates.
                                    clickData.setClickX(-999).setClickY(-999).setActionType(1)
                                            .setClickType(AdModel.ClickType.INTERACTION);
                                    RewardVideoView.this.adCallback.onInteractionClick(clickData);
                                }
                            }

                            @Override
                            public void onViewClick(View view, AdClickData clickData) {
                            }
                        });
                    }
                }
            }
        }
    }

    // Adds the web layer that shows the ad's page inside the cover container.
    private void initWebLayer() {
        if (this.coverView != null) {
            AdItem2 adItem = this.adModel2;
            if (adItem != null && adItem.getWebInfo() != null && this.endCardEnabled && this.adViewContext.getVafContext() != null) {
                TemplateLayerView layerView = this.webLayerView = (TemplateLayerView) new TemplateLayerView.Builder()
                        .setLayerType(1).build(this.adViewContext.getVafContext(), this.coverView.getViewCache());
                this.webView = layerView.loadWebPage(this.adModel2, this.requestId, this.adModel2.getWebInfo().getUrl(),
                        this.webCallback, 1, this.adViewContext.getVafContext());
                this.webView.setDownloadListener(new DownloadListener() {
                    @Override
                    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType,
                            long contentLength) {
                        AdReportUtils.reportDownloadStart(RewardVideoView.this.adModel2, RewardVideoView.this.requestId,
                                !RewardVideoView.getDownloadWebView(RewardVideoView.this).isClick() ? 1 : 0);
                    }
                });
                this.webView.setWebCallBack(this.webCallback);
                if (this.adViewContext.getVafContext() != null && this.adViewContext.getVafContext().getViewManager() != null
                        && this.adViewContext.getVafContext().getViewManager().getViewFactory() != null) {
                    if (this.coverView instanceof Layout) {
                        Layout layout = (Layout) this.coverView;
                        Layout.Params params = layout.generateParams(this.adViewContext.getVafContext().getViewManager().getViewFactory());
                        params.mLayoutWidth = -1;
                        params.mLayoutHeight = -1;
                        this.webLayerView.setComLayoutParams(params);
                        layout.addView(this.webLayerView);
                        this.coverView.setVisibility(0);
                    }
                }
            }
        }
    }

    private void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void releaseResources() {
        if (isShown) {
            ShowStateManager manager = ShowStateManager.getInstance();
            manager.reset();
            isShown = false;
        }

        stopCountDown();
    }

    private void hideEndCard2() {
        if (closeView != null) {
            closeView.setVisibility(2);
        }

        if (cardView != null) {
            cardView.dismiss();
        }

        cardShown = false;
    }

    private void removeTipView() {
        if (imageLoader != null) {
            View view = imageLoader.getView();
            if (view instanceof SceneAnimationView) {
                SceneAnimationView animationView = (SceneAnimationView) view;
                if (animationView.getSceneType() == 5) {
                    imageLoader.setDismissed(true);
                    animationView.cancelAnimation();
                    animationView.setVisibility(View.GONE);
                    ViewParent parent = animationView.getParent();
                    if (parent instanceof ViewGroup) {
                        ViewGroup group = (ViewGroup) parent;
                        group.removeView(animationView);
                    }
                }
            }
        }
    }

    private void reportClick() {
        final AdCreative button = this.getActiveButton();
        AdInfo adInfo = this.adModel2.getAdInfo();
        AdReportUtils.reportExposureStart(this.adModel2, this.requestId, this.placementId, String.valueOf(ParserBase.ReportTypes.REWARD), 1, this.adToken);
        if (adInfo != null && adInfo.getExposureDelay() != 0L) {
            long delay = adInfo.getExposureDelay();
            long scheduleDelay = delay == 0L ? 0L : delay - 100L;
            if (scheduleDelay <= 0L) {
                scheduleDelay = 0L;
            }

            mVideoLength = System.currentTimeMillis();
            this.setTag(538120228, mVideoLength);
            this.adModel2.setShowTime(mVideoLength);
            this.adModel2.setExposureTime(mVideoLength);
            if (this.adViewHolder instanceof BaseAdView) {
                ((BaseAdView) this.adViewHolder).updateShowTime(mVideoLength);
            }

            ExposureTaskManager.getInstance().schedule(this.mVideoLength, new SafeRunnable() {
                @Override
                public void safelyRun() {
                    AdReportUtils.reportExposure(RewardVideoView.this.adModel2, button, -1, RewardVideoView.this.requestId,
                            RewardVideoView.this.placementId, String.valueOf(ParserBase.ReportTypes.REWARD), 1,
                            RewardVideoView.this.currentIndex, RewardVideoView.getVideoModel(RewardVideoView.this), -1,
                            StringDecryptor.decrypt(new byte[]{}, 76), RewardVideoView.this.getVisibility());
                    int[] bounds = IdUtils.getViewBounds(RewardVideoView.this);
                    AdEventReporter.reportWithBounds(RewardVideoView.this.adModel2, AdModel.AdEventType.SHOW, bounds[0], bounds[1], bounds[2], bounds[3], RewardVideoView.this.requestId, null);
                }
            }, scheduleDelay, this.adModel2);
        } else {
            AdReportUtils.reportExposure(this.adModel2, button, -1, this.requestId, this.placementId, String.valueOf(ParserBase.ReportTypes.REWARD), 1,
                    this.currentIndex, this.adModel, -1, StringDecryptor.decrypt(new byte[]{}, 148), this.getVisibility());
            int[] bounds = IdUtils.getViewBounds(this);
            AdEventReporter.reportWithBounds(this.adModel2, AdModel.AdEventType.SHOW, bounds[0], bounds[1], bounds[2], bounds[3], this.requestId, null);
        }

        NativeShowTracker.onShow();
        AdReportUtils.reportViewState(this.adModel2, DeviceUtils.getViewState(this), ParserBase.ReportTypes.REWARD);
    }

    private void reportShow() {
        this.lastTime = System.currentTimeMillis();
        if (this.rewardListener != null) {
            this.rewardListener.onAdShow();
        }

        mVideoLength = System.currentTimeMillis();
        this.setTag(538120228, mVideoLength);
        this.adModel2.setShowTime(mVideoLength);
        this.adModel2.setExposureTime(mVideoLength);
        AdReportUtils.reportShowEvent(this.adModel2, this.requestId, this.placementId, String.valueOf(ParserBase.ReportTypes.REWARD), 1, this.adToken, this.retryCount);

        int[] bounds = IdUtils.getViewBounds(this);
        AdEventReporter.reportWithBounds(this.adModel2, AdModel.AdEventType.SHOW, bounds[0], bounds[1], bounds[2], bounds[3], this.requestId, null);
        NativeShowTracker.onShow();
    }

    private void onResumeWithCheck() {
        resumePlayback();
    }

    private void checkPlaybackState() {
        boolean inBackground = AppStateManager.getInstance().isInBackground();
        if (!inBackground) {
            if (adModel2 != null) {
                AdExtraInfo extraInfo = this.adModel2.getExtraInfo();
                if (extraInfo != null && dismissed == false && isClicked && extraInfo.getPlayMode() == 0) {
                    pausePlayback();
                }
            }

            if (isPaused == false && dismissed == false && closePlayback == false && isInteractive == false && isSoundEnabled == false && isPrepared == false && isClicked == false) {
                pausePlayback();
            }
        }
    }

    private void pausePlayback() {
        if (isActive && this.adController != null) {
            isActive = false;
            this.adController.replay();
            this.adController.seekTo(durationMs);
        }

        if (this.adViewController != null) {
            boolean pauseFlag = false;
            if (this.adViewController.getTopLayer() == null) {
                pauseFlag = true;
            } else if (this.adViewController.getTopLayer() != null && this.adViewController.getTopLayer().isVisible() == false) {
                pauseFlag = true;
            }

            if (pauseFlag) {
                if (this.adController != null) {
                    this.adController.resume();
                }
            }
            this.adViewController.resume();
        }
    }

    public static boolean performOpenLanding(RewardVideoView view, AdItem2 adItem, AdClickData clickData) {
        return view.openLanding(adItem, clickData);
    }

    public static boolean setShowing(RewardVideoView view, boolean value) {
        view.isShowing = value;
        return value;
    }

    public static boolean setHandled(RewardVideoView view, boolean value) {
        view.isHandled = value;
        return value;
    }

    private void showFrameView() {
        if (this.frameView != null) {
            this.frameView.setVisibility(1);
        }
    }

    public static boolean setMuted(RewardVideoView view, boolean value) {
        view.isMuted = value;
        return value;
    }

    public static boolean setInteractive(RewardVideoView view, boolean value) {
        view.isInteractive = value;
        return value;
    }

    private void showCloseView() {
        if (this.closeImage != null) {
            this.closeImage.setVisibility(1);
        }
    }

    public static boolean setCardShown(RewardVideoView view, boolean value) {
        view.cardShown = value;
        return value;
    }

    public static boolean setPrepared(RewardVideoView view, boolean value) {
        view.isPrepared = value;
        return value;
    }

    private void showEndView() {
        if (this.frameView != null) {
            this.frameView.setVisibility(2);
        }

        if (this.bottomView != null) {
            this.bottomView.setVisibility(1);
            if (this.adModel2 != null && this.adModel2.getAppInfo() != null && AdLaunchUtils.isAppInstalled(this.getContext(), this.adModel2.getAppInfo().getPackageName()) && this.adModel2.getAdStyle() == 2 && this.buttonTextView != null && this.buttonTextView instanceof NativeText) {
                NativeText nativeText = (NativeText) this.buttonTextView;
                nativeText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 95)));
                nativeText.setText(StringDecryptor.decrypt(new byte[]{}, 183));
            }

        }
    }

    public static boolean setAutoJump(RewardVideoView view, boolean value) {
        view.autoJump = value;
        return value;
    }

    private void resumeAd() {
        if (this.callbackHolder != null) {
            this.callbackHolder.setVisibility(View.VISIBLE);
        }

    }

    public static boolean setClosed(RewardVideoView view, boolean value) {
        view.isClosed = value;
        return value;
    }

    public static boolean setSplash(RewardVideoView view, boolean value) {
        view.isSplash = value;
        return value;
    }

    // Slides the banner down from above its parent's top padding.
    private void animateBannerIn() {
        if (this.bannerView != null && this.bannerView.getParent() != null) {
            float a = (float) (-this.bannerView.getParent().getComPaddingTop());
            Layout.Params comLayoutParams = this.bannerView.getComLayoutParams();
            if (comLayoutParams == null) {
                return;
            }

            comLayoutParams.mLayoutMarginTop = (int) a;
            this.bannerView.setComLayoutParams(comLayoutParams);
            this.bannerView.setVisibility(1);
            ValueAnimator animator = ValueAnimator.ofInt(0, -((int) a));
            animator.setDuration(1200L);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int offset = 0;
                    if (animation.getAnimatedValue() instanceof Integer) {
                        offset = (Integer) animation.getAnimatedValue();
                    }

                    Layout.Params comLayoutParams = RewardVideoView.getAnimatedView(RewardVideoView.this).getComLayoutParams();
                    comLayoutParams.mLayoutMarginTop = (int) a + offset;
                    RewardVideoView.getAnimatedView(RewardVideoView.this).setComLayoutParams(comLayoutParams);
                    View view = RewardVideoView.getTipHolder(RewardVideoView.this).getView();
                    if (view instanceof IContainer) {
                        ((IContainer) view).attachViews();
                    }

                }
            });
            animator.start();
        }

    }

    public static boolean setCloseShown(RewardVideoView view, boolean value) {
        view.isCloseShown = value;
        return value;
    }

    private void showLayoutView() {
        if (this.hasLayer || this.layerVisible) {
            if (this.coverView != null) {
                this.coverView.setVisibility(1);
            }
        }

    }

    public static boolean setClosePlayback(RewardVideoView view, boolean value) {
        view.closePlayback = value;
        return value;
    }

    private void hideLayoutView() {
        if (this.hasLayer || this.layerVisible) {
            if (this.coverView != null) {
                this.coverView.setVisibility(2);
            }
        }
    }

    public static boolean setActive(RewardVideoView view, boolean value) {
        view.isActive = value;
        return value;
    }

    public static boolean setClicked(RewardVideoView view, boolean value) {
        view.isClicked = value;
        return value;
    }

    public static boolean setDownloaded(RewardVideoView view, boolean value) {
        view.isDownloaded = value;
        return value;
    }

    public static boolean setReporting(RewardVideoView view, boolean value) {
        view.isReporting = value;
        return value;
    }

    public static boolean setFirstFrame(RewardVideoView view, boolean value) {
        view.isFirstFrame = value;
        return value;
    }

    public static boolean setLandscape(RewardVideoView view, boolean value) {
        view.isLandscape = value;
        return value;
    }

    public static boolean setSoundEnabled(RewardVideoView view, boolean value) {
        view.isSoundEnabled = value;
        return value;
    }

    public static boolean setInitialized(RewardVideoView view, boolean value) {
        view.isInitialized = value;
        return value;
    }

    public static boolean setCallbackSent(RewardVideoView view, boolean value) {
        view.isCallbackSent = value;
        return value;
    }

    public static boolean setExitAnimating(RewardVideoView view, boolean value) {
        view.exitAnimating = value;
        return value;
    }

    public static boolean setShown(RewardVideoView view, boolean value) {
        view.isShown = value;
        return value;
    }

    public static boolean setEndCardPending(RewardVideoView view, boolean value) {
        view.endCardPending = value;
        return value;
    }

    private void markEndCardShown() {
        isRewardDialogShown = true;
        if (this.mEndCardController != null) {
            this.mEndCardController.setFinished(true);
        }

    }

    public void onAdComplete() {
        int duration;
        if (this.adController == null) {
            duration = 0;
        } else {
            duration = this.adController.getDuration();
        }

        List list = this.adController == null ? null : this.adController.getPlayRecords();

        AdReportUtils.reportPlayEnd(this.adModel2, duration, duration, 1, this.requestId, this.placementId, list);
        if (!this.isCompleted2) {
            this.isCompleted2 = true;
            AdEventReporter.report(this.adModel2, AdModel.AdEventType.PLAY_END, this.requestId, null);
            reportPlayProgress(StringDecryptor.decrypt(new byte[]{}, 61));
        }

        this.release();
        checkAdValid(this.adModel2);
    }
}
