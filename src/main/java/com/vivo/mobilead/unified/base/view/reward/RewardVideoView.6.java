package com.vivo.mobilead.unified.base.view.reward;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.vivo.ad.model.AdActionInfo;
import com.vivo.ad.model.AdAppInfo;
import com.vivo.ad.model.AdCountdownInfo;
import com.vivo.ad.model.AdExtraInfo;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.RewardExtraInfo;
import com.vivo.ad.model.VideoModel;
import com.vivo.ad.view.AdButtonView;
import com.tmall.wireless.vaf.virtualview.core.IContainer;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.tmall.wireless.vaf.virtualview.event.IEventProcessor;
import com.tmall.wireless.vaf.virtualview.view.image.NativeImage;
import com.tmall.wireless.vaf.virtualview.view.text.NativeText;
import com.vivo.mobilead.cache3.CacheManager;
import com.vivo.mobilead.dialog.DialogCallback;
import com.vivo.mobilead.manager.CountdownManager;
import com.vivo.mobilead.manager.PreloadManager;
import com.vivo.mobilead.manager.SdkConfigManager;
import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.model.AdViewContext;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.ReportInfo;
import com.vivo.mobilead.unified.base.callback.AdClickCallback;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.touch.widget.InteractiveClickView;
import com.vivo.mobilead.unified.base.touch.widget.InteractiveHelper;
import com.vivo.mobilead.unified.base.touch.widget.InteractiveView;
import com.vivo.mobilead.unified.base.touch.widget.TitleView;
import com.vivo.mobilead.unified.base.touch.widget.TouchLayer;
import com.vivo.mobilead.unified.base.view.DefaultContainerView;
import com.vivo.mobilead.unified.base.view.TemplateContainerView;
import com.vivo.mobilead.unified.base.view.container.AdContainer;
import com.vivo.mobilead.unified.base.view.listener.AdViewListener;
import com.vivo.mobilead.unified.base.view.media.layout.MediaLayout;
import com.vivo.mobilead.unified.base.view.countdown.CountdownViewController;
import com.vivo.mobilead.unified.base.view.reward.guide.ActionGuide;
import com.vivo.mobilead.unified.base.view.h5.AdViewController;
import com.vivo.mobilead.unified.base.view.h5.WebCallback;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.unified.timer.RewardTimerManager;
import com.vivo.mobilead.util.ActivityValidator;
import com.vivo.mobilead.util.AdLaunchUtils;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.AdShowUtils;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.ClickUtils;
import com.vivo.mobilead.util.CountdownTimer;
import com.vivo.mobilead.util.DownloadUtils;
import com.vivo.mobilead.util.DurationTracker;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.broadcast.ClickCallback;
import com.vivo.mobilead.util.broadcast.ClickHandler;
import com.vivo.mobilead.video.VideoMediaCallback;
import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;
import java.util.List;

public class RewardVideoView extends RewardBaseView implements IEventProcessor, AdViewListener, ClickCallback, DialogCallback {
    boolean hidden;
    long durationMs;
    private String pendingText;
    private int closeDelay;
    private int countdown;
    private CountdownTimer countDownTimer;
    MediaListener mediaListener;
    private String logKey;
    private boolean isRewardPending;
    UnifiedVivoRewardVideoAdListener rewardListener;
    private int retryCount;
    private long lastTime;
    protected boolean isCoverEnabled;
    private boolean isPaused;
    protected int currentIndex;
    private ViewBase rootItemView;
    protected boolean hasMaterialVideo;
    ViewBase coverLayout;
    private int skipRatio;
    private ViewBase coverView;
    private TitleView titleView;
    private ActionGuide actionGuide;
    private ViewBase bottomBarView;
    protected boolean isClickAreaEnabled;
    private VideoModel portraitVideo;
    private int adIndex;
    private VideoModel landscapeVideo;
    private int adCount;
    AdItem2 adItem;
    BackUrlInfo backUrlInfo;
    String requestId;
    private ViewBase headerView;
    private boolean isEnded;
    int errorCode;
    InteractiveHelper interactiveHelper;
    private ViewBase coverView2;
    private NativeText titleText;
    private int lastProgress2;
    private NativeImage iconImage;
    private NativeImage coverImage;
    private boolean finishedFlag;
    String placementId;
    private boolean isCountingDown;
    protected boolean isSplitMode;
    InteractiveView interactiveLayer;
    private boolean coverActionPending;
    private ViewBase footerView;
    private MediaLayout mediaLayout;
    TouchLayer touchLayer;
    protected boolean isLandscapeVideo;
    boolean isNativeAd;
    private boolean isOnlyClick;
    private int clickCount;
    private boolean isAttached;
    private boolean isDetached;
    private boolean isWebVisible;
    private AdPopupView popupView;
    boolean isFinished;
    private boolean isSkipEnabled;
    private boolean isAppAd;
    private boolean isRunning;
    boolean isFullScreen;
    private boolean isEndCard3;
    private boolean webFinished;
    private boolean webStarted;
    volatile boolean isVideoPlaying;
    private boolean isReportedShow;
    private boolean isPendingShow;
    private int maxDuration;
    private int skipDelay;
    private Handler uiHandler;
    private long delaySeconds;
    private boolean isStopped;
    protected CountdownViewController countdownController;
    private boolean isEndCard;
    private int reportDelay;
    private boolean isSkipped;
    private boolean hasBottomBar;
    protected long playedTime;
    public int adType;
    private boolean isAdLoaded;
    private boolean isDurationUnknown;
    private int minPlayTime;
    private volatile long playProgress;
    private boolean isReported;
    private boolean autoJump;
    protected AdClickCallback clickCallback;
    private DownloadUtils.Callback downloadCallback;
    VideoMediaCallback videoCallback;
    protected final ClickCallback clickListener;
    private Context context;
    private AdViewContext viewContext;
    private boolean isMuted;
    private AdContainer<AdItem2> containerView;
    AdViewController viewController;

    // 广告正在播放时的处理
    private void onPlayProgress(long curPos) {
        if (this.actionGuide != null) {
            if (adItem != null && adItem.getActionConfig() != null && curPos >= adItem.getActionConfig().getShowTime()) {
                if (actionGuide.isRunning()) {
                    return;
                }
                if (!actionGuide.isCompleted()) {
                    AdReportUtils.reportGuideState(adItem, requestId, 5, 2);
                    finishGuide();
                } else {
                    if (!this.isEnded && coverView != null && titleView != null) {
                        isEnded = true;
                        coverView.setVisibility(1);
                        titleView.setVisibility(1);
                        onCoverShown();
                        if (interactiveLayer != null) {
                            interactiveLayer.setCompleted(true);
                        }

                        if (coverActionPending) {
                            handlePendingAction();
                        }
                    }
                }
            }
        }
    }

    public static void runPlayback(RewardVideoView view, boolean skip, int entrance) {
        view.startPlaybackInternal(skip, entrance);
    }

    public static void notifyAdLoaded(RewardVideoView view, AdItem2 item) {
        view.handleAdLoaded(item);
    }

    public static int setLastProgress(RewardVideoView view, int progress) {
        view.lastProgress2 = progress;
        return progress;
    }

    public static void dispatchDisplay(RewardVideoView view, View target, AdClickData data) {
        view.notifyDisplay(target, data);
    }

    public static void callReportEvent(RewardVideoView view, String event, String param) {
        view.reportEvent(event, param);
    }

    /**
     * 开始播放广告（适用于各种样式）
     *
     * @param flag 是否跳过视频
     */
    private void startPlaybackInternal(boolean flag, int index) {
        try {
            isRunning = true;
            isSkipped = flag;
            setupLayout();
            prepareViews();
            setupInteraction();
            if (!flag) {
                if (interactiveHelper != null) {
                    interactiveHelper.start();
                }
            }
            loadTracking();
            if (interactiveLayer != null) {
                interactiveLayer.show();
            }

            if (viewController != null && countdownController != null) {
                if (delaySeconds > 0) {
                    if (!webFinished && webStarted) {
                        countdownController.showClose();
                    } else {
                        countdownController.hide();
                    }

                    showEndLayout();
                    viewController.showEndPage();
                    viewController.setEntrance(index);
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            RewardVideoView.this.countdownController.showClose();
                        }
                    }, delaySeconds * 1000L);
                } else {
                    showEndLayout();
                    viewController.showEndPage();
                    viewController.setEntrance(index);
                    countdownController.showClose();
                }
            }
        } catch (Exception e) {
            String message = StringDecoder.decode(new byte[]{}, 199) + e.getMessage();
            LogUtil.e(StringDecoder.decode(new byte[]{}, 239), message);
        }
    }


    public static long setLastTime(RewardVideoView view, long time) {
        view.lastTime = time;
        return time;
    }

    public static void startCountdown(RewardVideoView view, AdItem2 item) {
        view.setupCountdown(item);
    }

    public static void callSetAdLabel(RewardVideoView view, String label) {
        view.setAdLabel(label);
    }

    private boolean checkAdValid(AdItem2 item, AdClickData clickData) {
        if (ClickUtils.isDirectClick(item)) {
            return true;
        } else {
            boolean preloaded = PreloadManager.getInstance().isPreloaded(item);
            if (clickData != null) {
                clickData.setPreloaded(preloaded);
            }

            return preloaded;
        }
    }

    public static void callHandleAction(RewardVideoView view, AdAppInfo appInfo, int action) {
        view.handleAction(appInfo, action);
    }

    public static AdPopupView setPopupView(RewardVideoView view, AdPopupView popupView) {
        view.popupView = popupView;
        return popupView;
    }

    private void openDetailPage(boolean isSkip, int entrance) {
        String reason = StringDecoder.decode(new byte[]{}, 18);

        boolean autoOpen = !isSkip && (isOnlyClick || isNativeAd);

        if (isNativeAd && !isOnlyClick) {
            reason = StringDecoder.decode(new byte[]{}, 249);
        }

        int playTime = interactiveHelper == null ? (int) durationMs : interactiveHelper.getPlayTime();
        AdLaunchUtils.openLandingPage(context, adItem, false, false, backUrlInfo, requestId, -1, 1, errorCode, autoOpen, reason, playTime, isSkip, entrance); // 展示详情页
    }

    private void handleClick(View view, AdClickData clickData) {
        if (ActivityValidator.isValid(this.getContext())) {
            boolean autoClick = clickData.triggerType == 2;
            if (adType == 1) {
                this.pauseVideo();
            }
            recordClick();

            ClickHandler.register(adItem, clickListener);
            clickData.setRequestId(requestId).setPlacementId(placementId).setBackUrlInfo(backUrlInfo)
                    .setSourceType(1).setErrorCode(errorCode).setCloseDelay(closeDelay)
                    .setCountdown(countdown).setOffsetX(0.0).setOffsetY(0.0).setAutoClick(autoClick);
            adItem.markClicked();
            dispatchClick(view, clickData, false, StringDecryptor.decode(new byte[]{}, 157), -2);
            DownloadUtils.startDownload(clickData, this.getContext(), adItem, downloadCallback);
        }
    }

    private void updateMediaState(int type) {
        if (type == 1 && this.viewController != null) {
            if (this.isVideoPlaying) {
                this.viewController.showRewardTip();
                this.viewController.setRewardText(AdUtils.getCompletedText(adItem));
            } else if (this.isEndCard) {
                this.viewController.showRewardTip();
                this.viewController.setRewardText(AdUtils.getSkipText(adItem));
            } else if (this.isAdLoaded) {
                this.viewController.showRewardTip();
                this.viewController.setRewardText(AdUtils.getSkipText(adItem));
                this.playProgress = 0L;
            } else {
                this.viewController.hideRewardTip();
                this.viewController.setRewardText("");
            }
        }

    }

    /**
     * 绑定广告数据并更新布局
     */
    @Override
    public void bindAd(final AdItem2 item, BackUrlInfo backUrlInfo, String requestId, int errorCode, int checkCollector, boolean fullScreen) {
        this.adItem = item;
        this.backUrlInfo = backUrlInfo;
        this.requestId = requestId;
        this.placementId = item.getPositionId();
        this.errorCode = errorCode;
        this.isAppAd = AdUtils.isAppAd(item);
        this.isFullScreen = fullScreen;
        boolean isSingle = item.getAdStyle() == 4;
        this.isSplitMode = isSingle;
        this.viewController.setSplitMode(isSingle);
        this.isLandscapeVideo = item.isLandscape();
        this.adType = item.getActionType() == 1 ? 1 : 0;
        int type = item.getMaterialType() == 45 && item.getTemplate() != null ? item.getTemplate().getId().intValue() : -1;
        if (type == -1) {
            hideTemplate();
        }

        currentIndex = -999;
        resetViews();
        initAdViews(item);
        if (item.getAdInfo() != null && context != null) {
            if (item.getAdInfo().getTemplateType() == 1 && item.getAdInfo().getTemplateFlag() != 1) {
                containerView = new TemplateContainerView(context, item.getActionType() == 1);
            } else {
                containerView = new DefaultContainerView(context);
            }
        }

        if (containerView != null) {
            containerView.setScene(isSplitMode ? 2 : 1);
            containerView.bind(item);
        }
        isClickAreaEnabled = ClickUtils.isAreaClickable(item);

        initMaterial();

        AdInfo adInfo = item.getAdInfo();
        if (adInfo != null) {
            this.isCoverEnabled = AdLaunchUtils.getBit(adInfo.getFeatureFlags(), 3) == 1;
            this.maxDuration = adInfo.getCountdownMode();
            this.skipDelay = adInfo.getSkipDelay();
            adInfo.getSkipRatio();
            this.delaySeconds = adInfo.getCloseDelay();
            this.hasBottomBar = adInfo.hasBottomBar();
            this.retryCount = adInfo.getRetryCount();
            if (!fullScreen) {
                this.isFullScreen = adInfo.isFullScreen();
            } else {
                this.isFullScreen = fullScreen;
            }
            int value;
            if (this.adType == 0) {
                this.minPlayTime = adInfo.getMinPlayTime();
                if (this.isLandscapeVideo) {
                    this.minPlayTime = adInfo.getLandscapeMinPlayTime();
                }
            }

            if (this.adType == 1) {
                AdExtraInfo extra = item.getExtra();
                if (extra instanceof RewardExtraInfo) {
                    RewardExtraInfo ext = (RewardExtraInfo) extra;
                    this.minPlayTime = ext.getPlayTime();
                }

                if (this.minPlayTime <= 0) {
                    this.isDurationUnknown = true;
                }
            }

            if (item.getAppInfo() != null && AdLaunchUtils.isAppInstalled(this.getContext(), item.getAppInfo().getPackageName())) {
                value = item.getActionType();
                if (value == 3 || value == 4 || value == 5) {
                    item.setActionType(2);
                }
            }

            this.isPendingShow = adInfo.isPendingShow();
            this.portraitVideo = adInfo.getVideo(!this.isSplitMode ? 1 : 3);
            this.landscapeVideo = adInfo.getVideo(!this.isSplitMode ? 2 : 4);
            value = adInfo.getDisplayFlags();
            boolean skipBit = AdLaunchUtils.getBit(value, 1) == 1;
            this.isSkipEnabled = skipBit && !this.isSplitMode;
            boolean webBit = AdLaunchUtils.getBit(value, 2) == 1;
            this.isWebVisible = webBit && !this.isSplitMode;
            this.reportDelay = adInfo.getReportDelay();
        }

        AdMaterial material = item.getMaterial();
        if (material != null) {
            this.hasMaterialVideo = material.getVideoFlag() == 1 && !TextUtils.isEmpty(material.getVideoUrl());
            this.skipRatio = material.getSkipRatio();
        }

        this.viewController.bind(item, requestId, backUrlInfo, errorCode, checkCollector, this.landscapeVideo, this.mediaLayout, this.viewContext, this, new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View view, AdClickData clickData) {
                if (clickCallback != null && item != null && clickData != null && (view instanceof AdButtonView || view instanceof InteractiveClickView)) {
                    clickData.setOffsetX(0.0).setOffsetY(0.0);
                    clickCallback.onClick(view, clickData);
                }
            }
        });
        this.bindActionView(item, null, this.context);
        this.getActionView();
        this.initCloseView();
        this.initTopView();

        this.viewController.setMuted(this.isMuted);
        this.viewController.setFullScreen(this.isFullScreen);
        if (this.interactiveHelper != null) {
            this.interactiveHelper.setFullScreen(this.isFullScreen);
        }

        this.viewController.setWebCallback(new WebCallback() {
            private boolean reported = false;

            @Override
            public void onProgress(int progress, boolean finished, ReportInfo.Detail detail) {
            }

            @Override
            public void onPageFinished(String url) {
                if (isPageHidden(RewardVideoView.this)) {
                    hidden = false;
                } else {
                    setWebFinished(RewardVideoView.this, true);
                    if (!reported) {
                        AdReportUtils.reportEvent(adItem, StringDecryptor.decode(new byte[]{}, 47), requestId, "");
                        reported = true;
                    }
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onStart() {
                hidden = true;
                setWebStarted(RewardVideoView.this, true);
            }
        });
        this.viewController.render();
        ClickHandler.register(item, this.clickListener);
        AdShowUtils.markShown(this.context, item);
        View rootView = this.viewContext.getView();
        if (rootView instanceof IContainer) {
            ((IContainer) rootView).attachViews();
        }

    }

    private void notifyDisplay(View view, AdClickData clickData) {
        if (this.isFinished) {
            return;
        }
        clickData.setOffsetX(0.0).setOffsetY(0.0);
        this.clickCallback.onClick(view, clickData);
    }

    public void closeAd(boolean skipped) {
        if (this.rewardListener != null) {
            this.rewardListener.onAdClose();
        }

        int playTime = 0;
        if (this.interactiveHelper != null) {
            playTime = this.interactiveHelper.getPlayTime();
        }

        List events = null;
        if (this.interactiveHelper != null) {
            events = this.interactiveHelper.getEvents();
        }

        AdReportUtils.reportPlay(this.adItem, playTime, playTime, 0, this.requestId, this.placementId, events);
        if (!skipped) {
            AdReportUtils.reportClose(this.adItem, this.requestId, this.placementId, 1, playTime, 7);
        } else {
            String reason = StringDecoder.decode(new byte[]{}, 199);
            if (this.isNativeAd && !this.isOnlyClick) {
                reason = StringDecryptor.decode(new byte[]{}, 184);
            }

            AdReportUtils.reportSkip(this.adItem, this.requestId, this.placementId, -1, playTime, 16, reason, -1, null);
        }

        DurationTracker.getInstance().record(playedTime);
        release();
        Context current = this.getContext();
        if (current instanceof Activity) {
            ((Activity) current).finish();
        }
    }

    private void handleAdLoaded(AdItem2 item) {
        // 隐藏热区交互层
        if (this.interactiveLayer != null) {
            this.interactiveLayer.hide();
        }
        isEndCard3 = true;
        if (this.touchLayer != null) {
            this.touchLayer.setVisibility(2);
        }

        if (this.countdownController != null) {
            this.countdownController.hide();
        }

        if (this.coverView2 != null) {
            coverView2.setVisibility(2);
        }

        if (TextUtils.isEmpty(item.getDeepLink())) {
            this.stopVideo();
            AdInfo ai = item.getAdInfo();
            if (this.isAppAd && (ai == null || ai.getEndAction() == 1)) {
                this.startPlaybackInternal(true, 2);
            } else if (item.isAutoOpen() && (ai == null || ai.getEndAction() == 1)) {
                this.autoJump = false;

                this.openDetailPage(true, 2);
                this.closeAd(true);
            } else {
                if (this.viewController == null) {
                    return;
                }
                if (this.coverLayout != null) {
                    this.coverLayout.setVisibility(2);
                }

                this.viewController.setCoverShown(isEnded);
                this.viewController.showEndCard();
                this.viewController.startEndCard();
                updateMediaState(adType);
                finishedFlag = true;
                if (this.countdownController != null) {
                    isCountingDown = true;
                }

                String reqId = this.requestId;
                AdReportUtils.reportEvent(item, StringDecoder.decode(new byte[]{}, 179), reqId, "");
            }
        } else {
            this.stopVideo();
            this.autoJump = false;
            AdLaunchUtils.openDetailPage(this.getContext(), item, false, false, this.backUrlInfo, this.requestId, -1, 1, this.errorCode, false, "", -1, false);
            this.onJumped();
        }
    }

    private void setupCountdown(final AdItem2 item) {
        if (item != null) {
            AdInfo adInfo = item.getAdInfo();
            if (adInfo != null) {
                final AdCountdownInfo countdownInfo = adInfo.getCountdownInfo();
                if (countdownInfo != null && !RewardTimerManager.getInstance().isRunning() && CountdownManager.getInstance().isEnabled(item)) {
                    int time = countdownInfo.getDelaySeconds();
                    countDownTimer = RewardTimerManager.getInstance().createTimer((long) time * 1000L, (long) time * 1000L, new CountdownTimer.Callback() {
                        @Override
                        public void onFinish() {
                            onCountdownFinished(RewardVideoView.this);
                            callHandleAction(RewardVideoView.this, item.getAppInfo(), countdownInfo.getAction());
                        }
                    });
                }
            }
        }

    }

    public void setCoverImage(String title, Bitmap icon) {
        if (icon != null) {
            if (this.iconImage != null) {
                this.iconImage.setBitmap(icon);
            }
        } else if (this.iconImage != null) {
            this.iconImage.setVisibility(2);
        }

        if (this.titleText != null && !TextUtils.isEmpty(title)) {
            this.titleText.setText(title);
        }

    }

    private void applyAdInfo(AdItem2 item) {
        AdActionInfo ai = item.getActionInfo();
        this.logKey = "";
        if (ai != null) {
            this.logKey = ai.getKey();
            if (this.interactiveHelper != null) {
                this.interactiveHelper.setStartTime(ai.getStartTime());
                this.interactiveHelper.setEndTime(ai.getEndTime());
                if (!TextUtils.isEmpty(this.logKey)) {
                    boolean useCache = SdkConfigManager.getInstance().isCacheEnabled() && CacheManager.getInstance() != null;
                    this.interactiveHelper.loadConfig(this.logKey, item.getStartConfig(), item.getEndConfig(), useCache);
                    this.interactiveHelper.setReportDelay(this.reportDelay);
                }
            }
        }

        if (this.interactiveHelper != null) {
            this.interactiveHelper.setStartConfig(item.getStartConfig());
            this.interactiveHelper.setEndConfig(item.getEndConfig());
            this.interactiveHelper.setFullScreen(this.isFullScreen);
            this.interactiveHelper.setVideoCallback(this.videoCallback);
            this.interactiveHelper.prepare();
            this.interactiveHelper.load();
        }

        if (this.maxDuration == 0) {
            this.isReportedShow = true;
            this.countdownController.show();
        }

        if (item.getAdStyle() != 9 || TextUtils.isEmpty(this.logKey)) {
            this.retryCount = 0;
        }

    }

    public void updateCountdown(long position) {
        int current = this.interactiveHelper == null ? 0 : this.interactiveHelper.getCurrentPosition();
        int total = Math.min(current / 1000, this.minPlayTime);
        long elapsed = (this.isNativeAd ? (long) current : position) / 1000L;
        if (elapsed < (long) total && !this.isVideoPlaying) {
            if (this.adType == 1) {
                if (!this.isDurationUnknown) {
                    this.countdownController.update((long) total, elapsed, AdUtils.getCountdownText(this.adItem));
                } else if (this.isVideoPlaying) {
                    this.countdownController.update((long) total, elapsed, AdUtils.getCompletedText(this.adItem));
                } else {
                    this.countdownController.update((long) total, elapsed, AdUtils.getSkipText(this.adItem));
                    this.grantReward();
                }

                this.countdownController.show();
            } else {
                this.countdownController.update((long) total, elapsed, StringDecoder.decode(new byte[]{}, 79));
            }
        } else {
            if (this.adType == 1) {
                this.isDurationUnknown = true;
                if (this.isVideoPlaying) {
                    this.countdownController.update(0L, 0L, AdUtils.getCompletedText(this.adItem));
                } else {
                    this.countdownController.update(0L, 0L, AdUtils.getSkipText(this.adItem));
                    this.grantReward();
                }

                this.countdownController.show();
            } else if (this.isVideoPlaying) {
                this.countdownController.showFinished();
            } else {
                this.countdownController.showClose();
            }

        }

        this.playProgress = (long) total - elapsed;
    }

    public void handleTemplateClick(View view, int clickX, int clickY, int templateId, AdItem2 item, ReportInfo.Detail reportModel) {
        boolean isVideo = AdTypeUtils.isVideoAd(item);

        if (templateId == 505) {
            AdClickData data = new AdClickData().setVideo(isVideo).setActionType(4).setArea(1).setClickMode(1).setClickX(clickX).setClickY(clickY);
            dispatchTemplateClick(view, data.setReportDetail(reportModel), false, templateId, downloadCallback);
            updateClickState(2);
        } else {
            AdClickData data = new AdClickData().setVideo(isVideo).setActionType(4).setArea(1).setClickMode(1).setClickX(clickX).setClickY(clickY);
            handleClick(view, data.setReportDetail(reportModel));
        }

        if (this.rewardListener != null) {
            this.rewardListener.onAdClick();
        }

    }

    public void showCloseButton() {
        countdownController.showClose();
    }

    private void handleInteraction(boolean isVideo) {
        if (this.isRewardPending) {
            RewardTimerManager.getInstance().setActive(isVideo);
        } else if (this.countDownTimer != null) {
            if (RewardTimerManager.getInstance().isRunning()) {
                this.cancelTimer();
            } else if (isVideo) {
                this.countDownTimer.resume();
            } else {
                this.countDownTimer.pause();
            }
        }

    }
}
