package com.vivo.mobilead.unified.base.view.reward;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import com.vivo.ad.model.AdAppInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.InteractionType;
import com.vivo.ad.model.VideoModel;
import com.vivo.ad.view.AdButtonView;
import com.vivo.ad.view.dialog.DialogListener;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.tmall.wireless.vaf.virtualview.event.IEventProcessor;
import com.tmall.wireless.vaf.virtualview.view.image.NativeImage;
import com.tmall.wireless.vaf.virtualview.view.text.NativeText;
import com.vivo.google.android.exoplayer3.exception.BaseException;
import com.vivo.mobilead.lifecycle.AdLifecycle;
import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.model.AdViewContext;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.constant.ClickArea;
import com.vivo.mobilead.model.constant.EventType;
import com.vivo.mobilead.report.config.ReportScene;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.AdClickCallback;
import com.vivo.mobilead.unified.base.callback.AdWebCallback;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.error.ErrorCodes;
import com.vivo.mobilead.unified.base.touch.TouchController;
import com.vivo.mobilead.unified.base.touch.player.InteractiveView;
import com.vivo.mobilead.unified.base.touch.player.PlayerClickView;
import com.vivo.mobilead.unified.base.touch.player.PlayerController;
import com.vivo.mobilead.unified.base.view.AdViewHelper;
import com.vivo.mobilead.unified.base.view.DefaultViewHolder;
import com.vivo.mobilead.unified.base.view.clickable.AttributedAdView;
import com.vivo.mobilead.unified.base.view.clickable.PlainBaseView;
import com.vivo.mobilead.unified.base.view.holder.ViewHolder;
import com.vivo.mobilead.unified.base.view.listener.ViewEventListener;
import com.vivo.mobilead.unified.base.view.h5.AdViewController;
import com.vivo.mobilead.unified.base.view.countdown.CountdownViewController;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.AdEventReporter;
import com.vivo.mobilead.util.AdLaunchUtils;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.AdShowUtils;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.DownloadUtils;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.NetworkUtils;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.broadcast.AdBroadcastMessage;
import com.vivo.mobilead.util.broadcast.ClickCallback;
import com.vivo.mobilead.util.broadcast.ClickHandler;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.video.VideoMediaCallback;
import java.util.List;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class RewardVideoView extends BaseRewardView implements IEventProcessor, ViewEventListener,
        ClickCallback, AdLifecycle {
    boolean reportFlag;
    long currentPosition;
    long videoDuration;
    MediaListener mediaListener;
    UnifiedVivoRewardVideoAdListener rewardListener;
    private long startTime;
    private boolean started;
    protected int renderSource;
    private ViewBase closeView;
    protected boolean endCardEnabled;
    protected boolean timedEndCardEnabled;
    ViewBase downloadView;
    boolean clickFlag;
    private ViewBase bottomView;
    protected boolean fullAreaClickable;
    private VideoModel videoModel;
    private int clickArea;
    AdItem2 adItem;
    BackUrlInfo backUrlInfo;
    private ViewBase coverView;
    String requestId;
    private ViewBase iconView;
    private boolean muted;
    int sourceType;
    PlayerController adController;
    private NativeText titleText;
    private int playCount;
    private boolean reported;
    private NativeImage iconImage;
    private boolean closing;
    String placementId;
    protected boolean inEndCard;
    InteractiveView endCardHelper;
    boolean completed;
    private boolean touched;
    private int closeDelay;
    private boolean paused;
    private boolean attached;
    boolean dialogShowing;
    private boolean skipped;
    private boolean interacted;
    private boolean muteChanged;
    private boolean errorOccurred;
    private boolean stopped;
    boolean showing;
    private boolean resumed;
    private boolean released;
    private boolean destroyed;
    volatile boolean rewarded;
    private boolean clickReported;
    private boolean closeReported;
    private int completionPercent;
    private int checkInterval;
    private int stuckCount;
    private long lastCheckPosition;
    private Handler mainHandler;
    private long showTime;
    private boolean loadFailed;
    private ViewBase titleView;
    boolean autoPlay;
    protected CountdownViewController mEndCardController;
    private boolean endCardShown;
    private boolean canSkip;
    private TouchController touchController;
    private boolean videoStuck;
    private int skipDelay;
    private boolean ended;
    private boolean installed;
    private boolean firstShow;
    protected long exposureTime;
    public int displayMode;
    private boolean pendingClose;
    private boolean rewardNotified;
    private int maxDuration;
    private volatile long lastProgressTime;
    private boolean clickable;
    private boolean hasError;
    private int errorCode;
    private boolean showDialog;
    private DialogInterface.OnDismissListener iconDismissListener;
    protected AdWidgetClickListener widgetClickListener;
    private DownloadUtils.ClickListener downloadListener;
    private final AdClickCallback downloadCallback;
    private DialogInterface.OnShowListener mOnDialogShowListener;
    public DialogInterface.OnDismissListener dismissListener;
    VideoMediaCallback mVideoPlayListener;
    private final AdWebCallback mAdViewListener;
    private DialogListener dialogListener;
    private ViewTreeObserver.OnPreDrawListener preDrawListener;
    private final SafeRunnable timeoutRunnable;
    protected final ClickCallback cancelListener;
    private Context context;
    private AdViewContext adData;
    private int mAdType;
    private boolean hideCover;
    private AdViewHelper viewListener;
    private ViewHolder<AdItem2> adViewList;
    AdViewController bottomBarView;

    public RewardVideoView(Context context, AdViewContext adData, int adType) {
        super(context);
        errorOccurred = false;
        stopped = false;
        showing = false;
        resumed = false;
        released = false;
        destroyed = false;
        rewarded = false;
        clickReported = false;
        closeReported = false;
        completionPercent = 80;
        checkInterval = 5;
        stuckCount = 0;
        lastCheckPosition = 0L;
        mainHandler = new Handler(Looper.getMainLooper());
        showTime = 0L;
        loadFailed = false;
        titleView = null;
        autoPlay = true;
        mEndCardController = new CountdownViewController();
        endCardShown = false;
        canSkip = true;
        touchController = null;
        videoStuck = false;
        skipDelay = 6;
        ended = false;
        installed = false;
        firstShow = true;
        exposureTime = 0L;
        displayMode = 0;
        pendingClose = false;
        rewardNotified = false;
        maxDuration = 30;
        lastProgressTime = 0L;
        clickable = true;
        hasError = false;
        errorCode = 0;
        showDialog = true;
        iconDismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (RewardVideoView.getIconImage(RewardVideoView.this) != null) {
                    Drawable drawable = ResourceUtils.getDrawable(RewardVideoView.this.hostContext,
                            StringDecoder.decode(new byte[]{}, 107));
                    RewardVideoView.getIconImage(RewardVideoView.this).setImageDrawable(drawable, true);
                }
                RewardVideoView.this.dismissListener.onDismiss(dialog);
            }
        };
        widgetClickListener = new AdWidgetClickListener() {
            @Override
            public void onAutoClick(AdClickData clickData) {
                UnifiedVivoRewardVideoAdListener listener = RewardVideoView.this.rewardListener;
                if (listener != null) {
                    listener.onAdClick();
                }
                if (RewardVideoView.this.displayMode == 1) {
                    RewardVideoView.this.pauseForClick();
                }
                RewardVideoView.onAdClicked(RewardVideoView.this);
                RewardVideoView.setTouchX(RewardVideoView.this, -999);
                RewardVideoView.setTouchY(RewardVideoView.this, -999);
                clickData.setActionType(1).setTriggerType(3);
                RewardVideoView.dispatchClick(RewardVideoView.this, null, clickData, false, 1,
                        RewardVideoView.getClickScene(RewardVideoView.this));
            }

            @Override
            public void onLinkClick(View view, AdClickData clickData) {
                UnifiedVivoRewardVideoAdListener listener = RewardVideoView.this.rewardListener;
                if (listener != null) {
                    listener.onAdClick();
                }
                if (RewardVideoView.this.displayMode == 1) {
                    RewardVideoView.this.pauseForClick();
                }
                RewardVideoView.onAdClicked(RewardVideoView.this);
                RewardVideoView.this.adItem.setClicked();
                clickData.setActionType(1);
                RewardVideoView.this.handleClick(view, clickData, false, StringDecoder.decode(new byte[]{}, 239), -2);
                Context viewContext = RewardVideoView.this.getContext();
                DownloadUtils.handleClick(clickData, viewContext, RewardVideoView.this.adItem,
                        RewardVideoView.getClickScene(RewardVideoView.this));
            }

            @Override
            public void onAreaClick(View view, AdClickData clickData) {
                ClickArea area = clickData.clickArea;
                boolean clickAllowed;
                if (area != ClickArea.BUTTON && area != ClickArea.ICON
                        && !InteractionType.isValid(clickData.interactionType)
                        && !RewardVideoView.isAreaClickable(RewardVideoView.this, RewardVideoView.this.adItem, clickData)) {
                    clickAllowed = false;
                } else {
                    clickAllowed = true;
                }
                if (RewardVideoView.this.rewardListener != null && (clickAllowed || RewardVideoView.this.endCardEnabled)) {
                    if (RewardVideoView.this.displayMode == 1) {
                        RewardVideoView.this.pauseForClick();
                    }
                    RewardVideoView.onAdClicked(RewardVideoView.this);
                    ClickHandler.register(RewardVideoView.this.adItem, RewardVideoView.this.cancelListener);
                    clickData.setRequestId(RewardVideoView.this.requestId)
                            .setPlacementId(RewardVideoView.this.placementId)
                            .setBackUrlInfo(RewardVideoView.this.backUrlInfo)
                            .setSource(1)
                            .setSourceType(RewardVideoView.this.sourceType)
                            .setAutoClick(false);
                    RewardVideoView.this.adItem.setClicked();
                    RewardVideoView.this.rewardListener.onAdClick();
                    clickData.setTouchX(RewardVideoView.getTouchX(RewardVideoView.this))
                            .setTouchY(RewardVideoView.getTouchY(RewardVideoView.this))
                            .setActionType(1)
                            .setScene(3);
                    RewardVideoView.this.handleClick(view, clickData, false,
                            RewardVideoView.isEndCardShown(RewardVideoView.this) ? StringDecoder.decode(new byte[]{}, 226)
                            : StringDecryptor.decode(new byte[]{}, 23), -2);
                    Context viewContext = RewardVideoView.this.getContext();
                    DownloadUtils.handleClick(clickData, viewContext, RewardVideoView.this.adItem,
                            RewardVideoView.getClickScene(RewardVideoView.this));
                }
            }

            @Override
            public void onLogoClick(View view, AdClickData clickData, int area) {
                AdTypeUtils.recordLogoClick(RewardVideoView.this.adItem);
                clickData.setActionType(4).setTriggerType(1);
                if (area == 505) {
                    RewardVideoView.dispatchClick(RewardVideoView.this, view, clickData, false, area,
                            RewardVideoView.getClickScene(RewardVideoView.this));
                    RewardVideoView.this.updateCloseState(2);
                } else {
                    RewardVideoView.handleInstallClick(RewardVideoView.this, view, clickData);
                }
                UnifiedVivoRewardVideoAdListener listener = RewardVideoView.this.rewardListener;
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onDialogDismiss() {
                RewardVideoView.this.dialogShowing = false;
                RewardVideoView.resumePlayback(RewardVideoView.this);
            }

            @Override
            public void onDialogShow() {
                RewardVideoView.this.dialogShowing = true;
                RewardVideoView.pausePlayback(RewardVideoView.this);
            }

            @Override
            public void onCloseClick() {
                if (RewardVideoView.this.displayMode == 0) {
                    RewardVideoView.closeAd(RewardVideoView.this);
                }
                if (RewardVideoView.this.displayMode == 1) {
                    if (!RewardVideoView.this.rewarded) {
                        RewardVideoView.this.showCloseConfirm();
                    } else {
                        RewardVideoView.closeAd(RewardVideoView.this);
                    }
                }
            }

            @Override
            public void onButtonClick(View view, AdClickData clickData, int area) {
                if (RewardVideoView.this.inEndCard) {
                    AdShowUtils.reportClick(RewardVideoView.contextOf(RewardVideoView.this), RewardVideoView.this.adItem,
                            RewardVideoView.isDownloaded(RewardVideoView.this) ? 4 : 2, 1);
                } else {
                    AdShowUtils.reportClick(RewardVideoView.contextOf(RewardVideoView.this), RewardVideoView.this.adItem,
                            RewardVideoView.isDownloaded(RewardVideoView.this) ? 3 : 1, 1);
                }
                RewardVideoView.setClickArea(RewardVideoView.this, area);
                RewardVideoView.this.pauseForClick();
                if (area == 503) {
                    clickData.setActionType(4).setTriggerType(2);
                    RewardVideoView.dispatchClick(RewardVideoView.this, view, clickData, false, area,
                            RewardVideoView.getClickScene(RewardVideoView.this));
                } else if (area == 538181924) {
                    clickData.setActionType(1).setTriggerType(2);
                    RewardVideoView.dispatchClick(RewardVideoView.this, view, clickData, false, area,
                            RewardVideoView.getClickScene(RewardVideoView.this));
                    if (!RewardVideoView.isPaused(RewardVideoView.this)) {
                        if (RewardVideoView.this.adController != null && RewardVideoView.isPlaying(RewardVideoView.this)) {
                            RewardVideoView.this.adController.setActive(false);
                        }
                    }
                } else {
                    clickData.setActionType(1).setTriggerType(2);
                    RewardVideoView.dispatchClick(RewardVideoView.this, view, clickData, false, area,
                            RewardVideoView.getClickScene(RewardVideoView.this));
                }
                UnifiedVivoRewardVideoAdListener listener = RewardVideoView.this.rewardListener;
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onClick(View view, AdClickData clickData, int area) {
                if (!clickData.isButtonClick() && !clickData.isAreaClick() && !RewardVideoView.this.fullAreaClickable) {
                    return;
                }
                if (RewardVideoView.this.displayMode == 1) {
                    RewardVideoView.this.pauseForClick();
                }
                UnifiedVivoRewardVideoAdListener listener = RewardVideoView.this.rewardListener;
                if (listener != null) {
                    listener.onAdClick();
                }
                AdItem2 item = RewardVideoView.this.adItem;
                if (item != null) {
                    int adStyle = item.getAdStyle();
                    if (adStyle >= 2 && adStyle <= 5) {
                        RewardVideoView.setClickArea(RewardVideoView.this, area);
                    }
                }
                AdTypeUtils.recordClick(RewardVideoView.this.adItem);
                clickData.setActionType(1).setScene(1);
                RewardVideoView.dispatchClick(RewardVideoView.this, view, clickData, false, area,
                        RewardVideoView.getClickScene(RewardVideoView.this));
            }

            @Override
            public void onCoverClick(View view, AdClickData clickData) {
                if (RewardVideoView.this.displayMode == 1) {
                    RewardVideoView.this.pauseForClick();
                }
                clickData.setActionType(1).setTriggerType(1).setX(0.0).setY(0.0);
                RewardVideoView.dispatchClick(RewardVideoView.this, view, clickData, true, 2,
                        RewardVideoView.getClickScene(RewardVideoView.this));
            }

            @Override
            public void onInstallClick(View view, AdClickData clickData, int area) {
                if (RewardVideoView.this.displayMode == 1) {
                    RewardVideoView.this.pauseForClick();
                }
                if (RewardVideoView.this.inEndCard) {
                    AdShowUtils.reportClick(RewardVideoView.contextOf(RewardVideoView.this), RewardVideoView.this.adItem, 4, 1);
                } else {
                    AdShowUtils.reportClick(RewardVideoView.contextOf(RewardVideoView.this), RewardVideoView.this.adItem, 3, 1);
                }
                if (area == 503) {
                    clickData.setActionType(4).setTriggerType(1);
                    RewardVideoView.dispatchClick(RewardVideoView.this, view, clickData, false, area,
                            RewardVideoView.getClickScene(RewardVideoView.this));
                    if (RewardVideoView.this.displayMode == 0) {
                        RewardVideoView.this.updateCloseState(2);
                    }
                } else {
                    clickData.setActionType(4).setTriggerType(2);
                    RewardVideoView.handleInstallClick(RewardVideoView.this, view, clickData);
                }
                UnifiedVivoRewardVideoAdListener listener = RewardVideoView.this.rewardListener;
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onBufferingStart() {}

            @Override
            public void onVideoCacheFinished(int state) {}

            @Override
            public void onVideoError(int errorType, int extra, String message) {}

            @Override
            public void onProgress(long position, long duration) {}

            @Override
            public void onVideoReplay() {}

            @Override
            public void onSkipClick() {}

            @Override
            public void onResume() {
                RewardVideoView.resumePlayback(RewardVideoView.this);
            }

            @Override
            public void onMuteClick() {}

            @Override
            public void onFeedbackClick() {}

            @Override
            public void onVideoCompletion() {}

            @Override
            public void onVideoPause() {}

            @Override
            public void onVideoResume() {}

            @Override
            public void onVideoStart() {}
        };
        downloadListener = new DownloadUtils.ClickListener() {
            @Override
            public void onClick(AdItem2 item) {
                if (RewardVideoView.isPlaying(RewardVideoView.this)) {
                    RewardVideoView.resumeAfterClick(RewardVideoView.this, false, 1);
                } else {
                    RewardVideoView.closeAfterClick(RewardVideoView.this, false, 1);
                }
            }

            @Override
            public boolean shouldIntercept(AdItem2 item) {
                if (RewardVideoView.isPlaying(RewardVideoView.this)) {
                    RewardVideoView.resumeAfterClick(RewardVideoView.this, false, 1);
                    return true;
                }
                if (item.isDownloadAd()) {
                    RewardVideoView.setLeaveApp(RewardVideoView.this, true);
                    RewardVideoView.closeAfterClick(RewardVideoView.this, false, 1);
                    return true;
                }
                AdAppInfo appInfo = item.getAppInfo();
                if (RewardVideoView.isPlaying(RewardVideoView.this) && appInfo != null && appInfo.getInstallType() == 1) {
                    RewardVideoView.resumeAfterClick(RewardVideoView.this, false, 1);
                    return true;
                }
                if (appInfo != null && appInfo.getInstallType() == 1 && item.isDownloadAd()
                        && !AdLaunchUtils.isInstalled(RewardVideoView.contextOf(RewardVideoView.this), appInfo.getPackageName())) {
                    RewardVideoView.setLeaveApp(RewardVideoView.this, true);
                    RewardVideoView.closeAfterClick(RewardVideoView.this, false, 1);
                    return true;
                }
                return false;
            }
        };
        downloadCallback = new AdClickCallback() {
            @Override
            public void onClick(View view, AdClickData clickData) {
                if (RewardVideoView.this.widgetClickListener != null && RewardVideoView.this.adItem != null && clickData != null
                        && (view instanceof AdButtonView || view instanceof PlayerClickView)) {
                    clickData.setX(0.0).setY(0.0);
                    RewardVideoView.this.widgetClickListener.onAreaClick(view, clickData);
                }
            }
        };
        mOnDialogShowListener = new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                RewardVideoView.this.onDialogShown();
                if (RewardVideoView.shouldReportDialog(RewardVideoView.this)) {
                    AdItem2 item = RewardVideoView.this.adItem;
                    if (item != null && item.getVideoConfig() != null) {
                        int id = RewardVideoView.this.adItem.getVideoConfig().getId();
                        AdItem2 reportItem = RewardVideoView.this.adItem;
                        AdReportUtils.reportDialogShow(1, id, reportItem, RewardVideoView.this.requestId, reportItem.getReportId(),
                                String.valueOf(ReportScene.CURRENT), 1);
                    }
                    RewardVideoView.setReportDialog(RewardVideoView.this, false);
                }
            }
        };
        dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                RewardVideoView.this.onDialogDismissed();
            }
        };
        mVideoPlayListener = new VideoMediaCallback() {
            boolean delayScheduled = false;
            Runnable progressRunnable = new Runnable() {
                @Override
                public void run() {
                    RewardVideoView.updatePlayState(RewardVideoView.this);
                }
            };

            @Override
            public void onVideoError(int errorType, int extra, String message) {
                RewardVideoView.setRewardReached(RewardVideoView.this, true);
                RewardVideoView.setVideoError(RewardVideoView.this, true);
                RewardVideoView.updatePlayState(RewardVideoView.this);
                RewardVideoView.this.stopPlayback();
                MediaListener listener = RewardVideoView.this.mediaListener;
                if (listener != null) {
                    listener.onVideoError(new VivoAdError(ErrorCodes.toAdErrorCode(errorType), message));
                }
                PlayerController controller = RewardVideoView.this.adController;
                if (controller != null) {
                    RewardVideoView.this.currentPosition = controller.getCurrentPosition();
                }
                if (!NetworkUtils.isConnected(RewardVideoView.this.getContext())) {
                    RewardVideoView.setNetworkError(RewardVideoView.this, true);
                }
                PlayerController player = RewardVideoView.this.adController;
                List urlList = player != null ? player.getErrorUrls() : null;
                if (RewardVideoView.getExtListener(RewardVideoView.this) != null) {
                    RewardVideoView.getExtListener(RewardVideoView.this).onVideoError(errorType, extra, message);
                }
                AdReportUtils.reportVideoError(RewardVideoView.this.adItem, 1, RewardVideoView.this.requestId,
                        RewardVideoView.this.placementId, urlList);
                RewardVideoView.setErrorInfo(RewardVideoView.this, StringDecoder.decode(new byte[]{}, 138));
                RewardVideoView.this.switchToEndCard();
                RewardVideoView.getMainHandler(RewardVideoView.this).post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        if (BaseException.isRenderException(errorType)) {
                            if (!RewardVideoView.this.rewarded) {
                                RewardVideoView.this.rewarded = true;
                                UnifiedVivoRewardVideoAdListener rewardVideoListener = RewardVideoView.this.rewardListener;
                                if (rewardVideoListener != null) {
                                    rewardVideoListener.onRewardVerify();
                                }
                                AdReportUtils.reportReward(RewardVideoView.this.adItem, RewardVideoView.this.requestId, -1,
                                        RewardVideoView.isVideoStarted(RewardVideoView.this)
                                                || RewardVideoView.isEndCardRendered(RewardVideoView.this));
                            }
                        } else {
                            if (RewardVideoView.canRewardOnError(RewardVideoView.this) && !RewardVideoView.this.rewarded) {
                                RewardVideoView.this.rewarded = true;
                                UnifiedVivoRewardVideoAdListener rewardVideoListener = RewardVideoView.this.rewardListener;
                                if (rewardVideoListener != null) {
                                    rewardVideoListener.onRewardVerify();
                                }
                                AdReportUtils.reportReward(RewardVideoView.this.adItem, RewardVideoView.this.requestId, -1,
                                        RewardVideoView.isVideoStarted(RewardVideoView.this)
                                                || RewardVideoView.isEndCardRendered(RewardVideoView.this));
                            }
                            Toast.makeText(RewardVideoView.contextOf(RewardVideoView.this),
                                    StringDecryptor.decode(new byte[]{}, 174), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onVideoReplay() {
                RewardVideoView.resetProgress(RewardVideoView.this);
                RewardVideoView.this.updateProgress(0L);
                RewardVideoView.updatePlayState(RewardVideoView.this);
                if (RewardVideoView.getExtListener(RewardVideoView.this) != null) {
                    RewardVideoView.getExtListener(RewardVideoView.this).onVideoReplay();
                }
            }

            @Override
            public void onVideoCompletion() {
                RewardVideoView.setVideoCompleted(RewardVideoView.this, true);
                RewardVideoView.this.completed = true;
                RewardVideoView.this.updateCountdown(0L);
                RewardVideoView.this.handleCompletion();
                if (RewardVideoView.getExtListener(RewardVideoView.this) != null) {
                    RewardVideoView.getExtListener(RewardVideoView.this).onVideoCompletion();
                }
            }

            @Override
            public void onVideoPause() {
                MediaListener listener = RewardVideoView.this.mediaListener;
                if (listener != null) {
                    listener.onVideoPause();
                }
                if (RewardVideoView.getExtListener(RewardVideoView.this) != null) {
                    RewardVideoView.getExtListener(RewardVideoView.this).onVideoPause();
                }
            }

            @Override
            public void onVideoResume() {
                MediaListener listener = RewardVideoView.this.mediaListener;
                if (listener != null) {
                    listener.onVideoPlay();
                }
                if (RewardVideoView.getExtListener(RewardVideoView.this) != null) {
                    RewardVideoView.getExtListener(RewardVideoView.this).onVideoResume();
                }
            }

            @Override
            public void onVideoStart() {
                RewardVideoView.setStartTime(RewardVideoView.this, System.currentTimeMillis());
                PlayerController controller = RewardVideoView.this.adController;
                if (controller != null) {
                    controller.onPlayStart();
                }
                MediaListener listener = RewardVideoView.this.mediaListener;
                if (listener != null) {
                    listener.onVideoStart();
                    RewardVideoView.this.mediaListener.onVideoPlay();
                }
                if (RewardVideoView.getRenderMode(RewardVideoView.this) == 0) {
                    RewardVideoView.this.showStartTime = System.currentTimeMillis();
                    UnifiedVivoRewardVideoAdListener rewardVideoListener = RewardVideoView.this.rewardListener;
                    if (rewardVideoListener != null) {
                        rewardVideoListener.onAdShow();
                    }
                }
                if (RewardVideoView.getSkipSecond(RewardVideoView.this) == 0) {
                    RewardVideoView.this.updateCloseState(1);
                }
                RewardVideoView.reportStart(RewardVideoView.this, RewardVideoView.this.adItem);
                AdReportUtils.reportVideoStart(RewardVideoView.this.adItem, RewardVideoView.this.requestId,
                        RewardVideoView.this.placementId, String.valueOf(ReportScene.CURRENT));
                if (!RewardVideoView.isStartReported(RewardVideoView.this)) {
                    RewardVideoView.setStartReported(RewardVideoView.this, true);
                    AdEventReporter.report(RewardVideoView.this.adItem, EventType.VIDEO_START, RewardVideoView.this.requestId, null);
                }
                if (RewardVideoView.getRenderMode(RewardVideoView.this) == 2) {
                    RewardVideoView.startExposure(RewardVideoView.this);
                }
                if (RewardVideoView.getExtListener(RewardVideoView.this) != null) {
                    RewardVideoView.getExtListener(RewardVideoView.this).onVideoStart();
                }
                if (!RewardVideoView.this.rewarded) {
                    if (!RewardVideoView.this.inEndCard && RewardVideoView.this.displayMode == 0) {
                        RewardVideoView.this.startRewardTimer();
                    }
                }
                RewardVideoView.afterVideoStart(RewardVideoView.this);
            }

            @Override
            public void onProgress(long position, long duration) {
                RewardVideoView.this.currentPosition = position;
                RewardVideoView.this.videoDuration = duration;
                if (duration - position <= 500L) {
                    RewardVideoView.markNearEnd(RewardVideoView.this);
                    if (!this.delayScheduled) {
                        this.delayScheduled = true;
                        RewardVideoView.this.postDelayed(this.progressRunnable, 500L);
                    }
                }
                RewardVideoView.addProgressCount(RewardVideoView.this, 1);
                if (RewardVideoView.getProgressCount(RewardVideoView.this) % RewardVideoView.getCheckInterval(RewardVideoView.this) == 0) {
                    // position barely moved since the last check: playback is treated as stuck
                    if (Math.abs(RewardVideoView.getLastCheckPosition(RewardVideoView.this) - position) < 1000L) {
                        RewardVideoView.this.release();
                        MediaListener listener = RewardVideoView.this.mediaListener;
                        if (listener != null) {
                            listener.onVideoError(new VivoAdError(40221,
                                    StringDecoder.decode(new byte[]{}, 166)));
                        }
                        PlayerController controller = RewardVideoView.this.adController;
                        if (controller != null) {
                            controller.stop();
                        }
                        RewardVideoView.setStuck(RewardVideoView.this, true);
                        RewardVideoView.setPlayFailed(RewardVideoView.this, true);
                        RewardVideoView.reportStuck(RewardVideoView.this, RewardVideoView.this.adItem);
                        return;
                    }
                    RewardVideoView.setLastCheckPosition(RewardVideoView.this, position);
                }
                long nowSecond = position / 1000L;
                if (nowSecond >= RewardVideoView.getSkipSecond(RewardVideoView.this)) {
                    RewardVideoView.this.updateCloseState(1);
                }
                RewardVideoView.this.updateProgress(position);
                String extraInfo = StringDecryptor.decode(new byte[]{}, 8) + nowSecond
                        + StringDecryptor.decode(new byte[]{}, 221) + RewardVideoView.getSkipSecond(RewardVideoView.this);
                LogUtil.log(StringDecryptor.decode(new byte[]{}, 249), extraInfo);
                if (!RewardVideoView.isRewardReached(RewardVideoView.this)
                        && (float) (1000L + position) / duration > RewardVideoView.getRewardPercent(RewardVideoView.this) / 100.0F) {
                    RewardVideoView.setRewardReached(RewardVideoView.this, true);
                    if (RewardVideoView.this.rewarded) {
                        if (RewardVideoView.this.displayMode == 0) {
                            CountdownViewController countdown = RewardVideoView.this.mEndCardController;
                            if (countdown != null) {
                                countdown.showRewardedState();
                            }
                        }
                    } else {
                        RewardVideoView.this.mEndCardController.showRewardReady();
                    }
                }
                if (RewardVideoView.this.timedEndCardEnabled && nowSecond >= RewardVideoView.getEndCardSecond(RewardVideoView.this)) {
                    if (!RewardVideoView.this.endCardEnabled) {
                        if (RewardVideoView.canShowEndCard(RewardVideoView.this)) {
                            RewardVideoView.this.endCardEnabled = true;
                            if (RewardVideoView.isPauseOnEndCard(RewardVideoView.this)) {
                                if (RewardVideoView.this.adController != null) {
                                    RewardVideoView.pausePlayback(RewardVideoView.this);
                                    RewardVideoView.setPausedForEndCard(RewardVideoView.this, true);
                                }
                            }
                            InteractiveView helper = RewardVideoView.this.endCardHelper;
                            if (helper != null) {
                                helper.setInteractive(true);
                            }
                            if (RewardVideoView.getButtonView(RewardVideoView.this) != null) {
                                AdItem2 item = RewardVideoView.this.adItem;
                                if (item != null && item.getTemplateInfo() != null && RewardVideoView.getTitleView(RewardVideoView.this) != null) {
                                    RewardVideoView.getButtonView(RewardVideoView.this).setVisibility(1);
                                    RewardVideoView.getTitleView(RewardVideoView.this).setVisibility(1);
                                    if (RewardVideoView.this.mEndCardController != null && RewardVideoView.this.adController != null
                                            && RewardVideoView.getTemplateModel(RewardVideoView.this) != null
                                            && RewardVideoView.getTemplateModel(RewardVideoView.this).getTemplate() != null
                                            && RewardVideoView.getTemplateModel(RewardVideoView.this).getTemplate().getDynamicCondition() != null) {
                                        RewardVideoView.setEndCardClickable(RewardVideoView.this,
                                                RewardVideoView.getTemplateModel(RewardVideoView.this).getTemplate().getDynamicCondition()
                                                        .isClickable(RewardVideoView.this.adController));
                                        if (RewardVideoView.isEndCardClickable(RewardVideoView.this)) {
                                            RewardVideoView.this.mEndCardController.enableClick();
                                        }
                                    }
                                }
                            }
                            if (RewardVideoView.hasEndCardAnimation(RewardVideoView.this)) {
                                RewardVideoView.playEndCardAnimation(RewardVideoView.this);
                            }
                        } else {
                            AdReportUtils.reportRewardBlocked(RewardVideoView.this.adItem, RewardVideoView.this.requestId, 2, 1);
                            RewardVideoView.showEndCard(RewardVideoView.this);
                        }
                    }
                }
                if (!RewardVideoView.isPositionLocked(RewardVideoView.this)) {
                    RewardVideoView.savePosition(RewardVideoView.this, position);
                }
                if (RewardVideoView.getExtListener(RewardVideoView.this) != null) {
                    RewardVideoView.getExtListener(RewardVideoView.this).onProgress(position, duration);
                }
                RewardVideoView.setPlayedSeconds(RewardVideoView.this, nowSecond);
                RewardVideoView.this.onSecondElapsed(nowSecond);
            }

            @Override
            public void onVideoCacheFinished(int state) {
                PlayerController controller = RewardVideoView.this.adController;
                if (controller != null && state != 0) {
                    if (RewardVideoView.canReload(RewardVideoView.this)) {
                        controller.reload();
                    } else {
                        RewardVideoView.setNetworkError(RewardVideoView.this, true);
                    }
                }
            }

            @Override
            public void onBufferingStart() {
                if (!RewardVideoView.isBufferReported(RewardVideoView.this)) {
                    RewardVideoView.setBufferReported(RewardVideoView.this, true);
                    PlayerController controller = RewardVideoView.this.adController;
                    long videoLength = controller == null ? 0L : controller.getLoadTime();
                    AdReportUtils.reportBuffering(RewardVideoView.this.adItem, RewardVideoView.this.requestId,
                            RewardVideoView.this.placementId, String.valueOf(ReportScene.CURRENT), videoLength,
                            RewardVideoView.getPlayState(RewardVideoView.this));
                }
            }
        };
        mAdViewListener = new AdWebCallback() {
            @Override
            public void onWebClick(int sourceType, AdClickData adClickData) {
                RewardVideoView.this.post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        if (sourceType == 1) {
                            AttributedAdView view = new AttributedAdView(RewardVideoView.contextOf(RewardVideoView.this));
                            adClickData.setClickX(RewardVideoView.getClickX(RewardVideoView.this))
                                    .setClickY(RewardVideoView.getClickY(RewardVideoView.this))
                                    .setView(view)
                                    .setClickArea(ClickArea.WIDGET);
                            RewardVideoView.handleWebClick(RewardVideoView.this, RewardVideoView.getAdView(RewardVideoView.this), adClickData);
                        } else if (RewardVideoView.this.widgetClickListener != null) {
                            PlainBaseView view = new PlainBaseView(RewardVideoView.contextOf(RewardVideoView.this));
                            adClickData.setClickX(RewardVideoView.getClickX(RewardVideoView.this))
                                    .setClickY(RewardVideoView.getClickY(RewardVideoView.this))
                                    .setX(0.0)
                                    .setY(0.0)
                                    .setView(view)
                                    .setClickArea(ClickArea.WIDGET);
                            RewardVideoView.this.widgetClickListener.onWidgetClick(RewardVideoView.getAdView(RewardVideoView.this), adClickData);
                        }
                    }
                });
            }

            @Override
            public void onPageClosed() {
                if (RewardVideoView.isPauseOnEndCard(RewardVideoView.this)) {
                    RewardVideoView.setPausedForEndCard(RewardVideoView.this, false);
                    RewardVideoView.resumePlayback(RewardVideoView.this);
                }
                RewardVideoView.this.post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        RewardVideoView.showEndCard(RewardVideoView.this);
                    }
                });
            }

            @Override
            public void onPageFinished() {
                RewardVideoView.setPageFinished(RewardVideoView.this, true);
            }

            @Override
            public void onProgressChanged(int progress) {}
        };
        dialogListener = new DialogListener() {
            @Override
            public void dismiss() {
                RewardVideoView.this.dialogShowing = false;
                RewardVideoView.this.onDialogDismissed();
            }

            @Override
            public void onShow() {
                RewardVideoView.this.dialogShowing = true;
                RewardVideoView.this.onDialogShown();
            }
        };
        preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                RewardVideoView.this.getViewTreeObserver().removeOnPreDrawListener(RewardVideoView.getPreDrawListener(RewardVideoView.this));
                if (RewardVideoView.getRenderMode(RewardVideoView.this) == 3) {
                    RewardVideoView.startExposure(RewardVideoView.this);
                }
                AdReportUtils.reportRender(RewardVideoView.this.adItem, RewardVideoView.this.renderSource);
                return true;
            }
        };
        timeoutRunnable = new SafeRunnable() {
            @Override
            public void safelyRun() {
                RewardVideoView.this.updateCloseState(-1);
            }
        };
        cancelListener = new ClickCallback() {
            @Override
            public void onMessage(AdBroadcastMessage message) {
                LogUtil.log(StringDecoder.decode(new byte[]{}, 137),
                        StringDecryptor.decode(new byte[]{}, 102));
                if (!RewardVideoView.isDownloaded(RewardVideoView.this)) {
                    AdItem2 item = RewardVideoView.this.adItem;
                    if (item != null && item.getAdStyle() >= 3 && RewardVideoView.this.adItem.getAdStyle() <= 5) {
                        return;
                    }
                }
                if (RewardVideoView.isClosing(RewardVideoView.this)) {
                    return;
                }
                if (RewardVideoView.contextOf(RewardVideoView.this) instanceof Activity) {
                    ClickHandler.handle(message, RewardVideoView.this.adItem, (Activity) RewardVideoView.contextOf(RewardVideoView.this));
                }
            }
        };
        this.context = context;
        this.hostContext = context;
        this.adData = adData;
        this.mAdType = adType;
        if (adType == 45) {
            this.hideCover = true;
        } else {
            this.hideCover = false;
        }

        this.viewListener = new AdViewHelper(context);
        this.adViewList = new DefaultViewHolder(context);
        this.bottomBarView = new AdViewController(context);
    }

}
