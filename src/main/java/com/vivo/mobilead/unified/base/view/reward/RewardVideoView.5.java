package com.vivo.mobilead.unified.base.view.reward;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdAppExtraInfo;
import com.vivo.ad.model.AdExtraInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdStyleConfig;
import com.vivo.ad.view.AdActionDialog;
import com.tmall.wireless.vaf.virtualview.core.IContainer;
import com.tmall.wireless.vaf.virtualview.core.Layout;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.tmall.wireless.vaf.virtualview.event.IEventProcessor;
import com.tmall.wireless.vaf.virtualview.view.image.NativeImage;
import com.tmall.wireless.vaf.virtualview.view.text.NativeText;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.mobilead.dialog.DialogStateListener;
import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.model.AdViewContext;
import com.vivo.mobilead.model.report.AdDownloadConfig;
import com.vivo.mobilead.model.report.AdEventType;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.callback.AdClickCallback;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.mock.dynamic.InteractionPresenter;
import com.vivo.mobilead.unified.base.interaction.widget.AdModel;
import com.vivo.mobilead.unified.base.interaction.widget.InteractiveView;
import com.vivo.mobilead.unified.base.view.AdViewCallback;
import com.vivo.mobilead.unified.base.view.dialog.RewardDialog;
import com.vivo.mobilead.unified.base.view.dialog.callback.OnDialogActionListener;
import com.vivo.mobilead.unified.base.view.dialog.model.ClickPoint;
import com.vivo.mobilead.unified.base.view.feedback.touch.AdEndCardManager;
import com.vivo.mobilead.unified.base.view.listener.AdViewListener;
import com.vivo.mobilead.unified.base.view.h5.AdViewController;
import com.vivo.mobilead.unified.base.view.countdown.CountdownViewController;
import com.vivo.mobilead.unified.base.view.reward.endcard.EndCardView;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.AdEventReporter;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.ClickInfoBuilder;
import com.vivo.mobilead.util.ClickUtils;
import com.vivo.mobilead.util.DownloadUtils;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.PlayRecorder;
import com.vivo.mobilead.util.broadcast.BroadcastDispatcher;
import com.vivo.mobilead.util.broadcast.ClickCallback;
import com.vivo.mobilead.util.broadcast.ClickHandler;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadUtil;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/**
 * Reward video ad view: playback state, the popup, the reward dialog and the end card.
 */
public class RewardVideoView extends BaseRewardView implements IEventProcessor, AdViewListener, ClickCallback, DialogStateListener {

    private volatile ScheduledExecutorService scheduler;

    long durationMs;

    private boolean clickReported;

    long positionMs;

    protected boolean foreground;

    private boolean isReady;

    MediaListener mediaListener;

    UnifiedVivoRewardVideoAdListener rewardListener;

    protected int sceneType;

    private AdActionDialog alertDialog;

    private ViewBase mainView;

    protected boolean endCardEnabled = false;

    protected boolean isTimeout;

    ViewBase btnView;

    private ViewBase coverView;

    private boolean exitAnimating;

    private CommonWebView webView;

    private boolean webCardShown;

    boolean hasEndCardImage;

    private EndCardView endCardView;

    private ViewBase bottomBarView2;

    private int lastProgress;

    private AdStyleConfig styleConfig;

    AdItem2 adModel2;

    private ViewBase downloadView;

    private ViewBase clickView;

    String requestId;

    private ViewBase titleView;

    private boolean hasEnded;

    AdModel adController;

    private ViewBase coverView2;

    private boolean isInitialized;

    private NativeText titleText;

    private int clickCount;

    private NativeImage bgImage;

    private boolean finishedFlag;

    String placementId;

    private boolean isCountingDown;

    protected boolean isReplay;

    InteractiveView endCardHelper;

    private boolean isCardViewShown;

    private ViewBase closeView2;

    private boolean hideCover;

    private ViewBase buttonView;

    private AdEndCardManager cardView;

    boolean completionReported;

    private InteractionPresenter imageLoader;

    private boolean hasStarted;

    private int closeDelay2;

    private boolean hasError;

    private int adPosition;

    private boolean hasResumed;

    private AdPopupView callbackHolder;

    boolean isInteractive;

    private boolean isClicked;

    private boolean isAutoClosed;

    private boolean isSoundEnabled;

    private boolean isDownloaded;

    private boolean isPrepared;

    private boolean isDestroyed;

    private boolean isAppAd;

    private boolean isClosed;

    volatile boolean rewardVerified;

    private boolean autoJump;

    private int mMaxDuration;

    private int mSkipDelay;

    private int mPlayProgressPercent;

    private long mLastProgressTime;

    private long elapsed;

    private boolean isPlayFinished;

    boolean isFullScreen;

    protected CountdownViewController mEndCardController;

    private boolean isLoadFailed;

    private boolean isPreloaded;

    protected long mVideoLength;

    public int currentIndex;

    private boolean isFirstFrame;

    private int mPlayTimeout;

    private volatile long lastFrameTime;

    private boolean isPendingShow;

    protected AdClickCallback adCallback;

    private DialogInterface.OnShowListener mOnDialogShowListener;

    public DialogInterface.OnDismissListener dismissCallback;

    private AdActionDialog.DialogListener mDialogListener;

    private final SafeRunnable mHideRunnable;

    private AdViewContext adData;

    private boolean isExpanded;

    private AdViewCallback viewListener;

    private RewardDialog<AdItem2> adViewList;

    AdViewController bottomBarView;

    private void updatePlayTimeout() {
        if (adController != null) {
            mPlayTimeout = Math.min(adController.getDuration() / 1000, mPlayTimeout);
        }
    }

    private synchronized void startProgressTimer() {
        if (scheduler != null) {
            return;
        }
        scheduler = Executors.newScheduledThreadPool(1);
        scheduler.scheduleAtFixedRate(new SafeRunnable() {

            boolean firstRun = true;

            @Override
            public void safelyRun() {
                int maxDuration = adController == null ? (int) durationMs : adController.getCurrentPosition();
                if (maxDuration > 0 && firstRun) {
                    firstRun = false;
                    if (getStartMode(RewardVideoView.this) == 0) {
                        callStartNormal(RewardVideoView.this);
                    }
                    if (getStartMode(RewardVideoView.this) == 1) {
                        callStartAlternate(RewardVideoView.this);
                    }
                    getScheduler(RewardVideoView.this).shutdown();
                }
            }
        }, 0, 100, TimeUnit.MILLISECONDS);
    }

    public void hideBaseView() {
        // ViewBase visibility values: 1 shows the view, 2 hides it
        if (btnView != null) {
            btnView.setVisibility(2);
        }
    }

    private void showCover() {
        if (coverView2 != null) {
            coverView2.setVisibility(1);
        }
        ViewBase imageView = bgImage;
        if (imageView != null) {
            imageView.setVisibility(2);
        }
    }

    public void collapseBottomBar() {
        if (bottomBarView2 != null && !exitAnimating) {
            exitAnimating = true;
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, (int) bottomBarView2.getComMeasuredHeight());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = animation.getAnimatedValue() instanceof Integer ? ((Integer) animation.getAnimatedValue()) : 0;
                    Layout.Params params = getBottomBarView(RewardVideoView.this).getComLayoutParams();
                    if (params == null) {
                        return;
                    }
                    params.mLayoutMarginTop = -value;
                    getBottomBarView(RewardVideoView.this).setComLayoutParams(params);
                    View nativeView = getContainer(RewardVideoView.this).getView();
                    if (nativeView instanceof IContainer) {
                        ((IContainer) nativeView).attachViews();
                    }
                }
            });
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(@NonNull Animator animation) {

                }

                @Override
                public void onAnimationEnd(@NonNull Animator animation) {
                    getBottomBarView(RewardVideoView.this).setVisibility(2);
                    setExitAnimating(RewardVideoView.this, false);
                }

                @Override
                public void onAnimationCancel(@NonNull Animator animation) {

                }

                @Override
                public void onAnimationRepeat(@NonNull Animator animation) {

                }
            });
            valueAnimator.setDuration(1200);
            valueAnimator.start();
        }
    }

    public boolean isEnded() {
        return hasEnded;
    }

    public boolean isAdClicked() {
        return isClicked;
    }

    public void resetState() {
        if (cardView != null) {
            cardView.setShowing(false);
        }
        if (endCardView != null && coverView != null) {
            coverView.setVisibility(2);
            endCardView.release();
            endCardView = null;
        }
        hasEnded = false;
        webCardShown = false;
        refreshViews();
        if (endCardHelper != null) {
            endCardHelper.setPaused(false);
        }
        if (finishedFlag && bottomBarView != null) {
            bottomBarView.restore();
        }
    }

    public void releaseController() {
        if (adController != null) {
            adController.release();
            adController.setVisibility(2);
            adController = null;
        }
        removePopup();
    }

    public static void callHandleAdClick(RewardVideoView rewardVideoView, View view, AdClickData adClickData, boolean enabled, int i, DownloadUtils.DownloadListener listener) {
        rewardVideoView.handleAdClick(view, adClickData, enabled, i, listener);
    }

    public void switchEndCardViews() {
        if (downloadView != null) {
            downloadView.setVisibility(2);
        }
        if (clickView != null) {
            clickView.setVisibility(1);
        }
    }

    public void showTipIfNeeded() {
        if (!isAppAd && getContext() != null) {
            showToast(isLandscape() ? StringDecoder.decode(new byte[]{}, 141) : StringDecoder.decode(new byte[] {}, 54));
        }
    }

    public static void callStartPlayback(RewardVideoView rewardVideoView, boolean enabled, int i) {
        rewardVideoView.startPlaybackInternal(enabled, i);
    }

    public void showBtnView() {
        if (btnView != null) {
            btnView.setVisibility(1);
        }
    }

    public void setupDialog() {
        adViewList.setOnActionListener(new OnDialogActionListener() {
            @Override
            public void onAction(View view, int action, ClickPoint clickPoint, AdDownloadConfig downloadConfig) {

                AdItem2 adModel = adModel2;
                switch (action) {
                    case 501:
                        callPause(RewardVideoView.this);
                        break;
                    case 502:
                        resume();
                        break;
                    case 503:
                        if (adModel != null && clickPoint != null) {
                            handleDialogClick(view, clickPoint.getX(), clickPoint.getY(), action, adModel2, downloadConfig);
                        }
                        break;
                    case 504:
                        if (adModel != null) {
                            RewardVideoView.this.onCloseClick();
                        }
                        break;
                    case 505:
                        if (adModel != null) {
                            handleDialogButtonClick(view, clickPoint.getX(), clickPoint.getY(), action, adModel, downloadConfig);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        adViewList.addDismissListener(dismissCallback);
        adViewList.addShowListener(mOnDialogShowListener);
        if (currentIndex == 1) {
            if (!isFirstFrame) {
                if (lastFrameTime > 0) {
                    String timePhase = String.format(AdUtils.getCountdownTitleFormat(adModel2), lastFrameTime);
                    adViewList.setTitle(timePhase);
                } else {
                    adViewList.setTitle(AdUtils.getRewardedTitle(adModel2));
                }
            } else {
                adViewList.setTitle(AdUtils.getRewardedTitle(adModel2));
                adViewList.markRewarded();
            }
        }
        adViewList.show();
        isReady = true;
    }

    public void notifyViewListener() {
        if (viewListener == null) {
            return;
        }
        viewListener.onMessage(StringDecoder.decode(new byte[] {}, 127));
    }

    public void pauseForDialog() {
        isInteractive = true;
        pause();
    }

    public static int setAdPosition(RewardVideoView rewardVideoView, int i) {
        rewardVideoView.adPosition = i;
        return i;
    }

    public static int setLastProgress2(RewardVideoView rewardVideoView, int i) {
        rewardVideoView.lastProgress2 = i;
        return i;
    }

    public static int setCloseDelay2(RewardVideoView rewardVideoView, int i) {
        rewardVideoView.closeDelay2 = i;
        return i;
    }

    public static int setLastProgress(RewardVideoView rewardVideoView, int i) {
        rewardVideoView.lastProgress = i;
        return i;
    }

    public static int addPlayProgressPercent(RewardVideoView rewardVideoView, int i) {
        return rewardVideoView.mPlayProgressPercent += i;
    }

    public static void callPlayStateChanged(RewardVideoView rewardVideoView, int i) {
        rewardVideoView.onPlayStateChanged(i);
    }

    private int lastProgress2;

    private void resumeVideo() {
        try {
            if (!isPreloaded) {
                if (imageLoader != null) {
                    imageLoader.resume();
                }
                resumeMedia();
                if (adController != null && !webCardShown && !isAdClicked() && !isSoundEnabled) {
                    adController.setActive(true);
                    adController.start();
                }
                if (!finishedFlag) {
                    showBtnView();
                    bottomBarView.showPlaying();
                    showSkipView();
                } else {
                    hideBaseView();
                    bottomBarView.showFinished();
                    bottomBarView.showCloseButton();
                }
                bottomBarView.refresh();
                updateViews();
                if (!finishedFlag && adModel2 != null) {
                    AdExtraInfo adExtraInfo = adModel2.getExtraInfo();
                    if (adExtraInfo != null && isClicked && adExtraInfo.getCloseType() == 0) {
                        refreshViews();
                    }
                }
            } else {
                if (imageLoader != null) {
                    imageLoader.finish();
                }
                closeAd(true);
            }
            isDestroyed = false;
            resumeAd();
        } catch (Exception e) {
            String str = StringDecryptor.decode(new byte[]{}, 115) + e.getMessage();
            LogUtil.e(StringDecoder.decode(new byte[]{}, 237),  str);
        }
    }

    private void closeAdQuietly() {
        closeAd(false);
    }

    private void hideWebEndCard() {
        if (mEndCardController != null && isInitialized) {
            mEndCardController.reset();
        }
        if (webView != null && coverView != null) {
            coverView.setVisibility(2);
            webView.destroy();
            webView = null;
        }
        if (endCardHelper != null) {
            endCardHelper.setProgress(0, true);
            endCardHelper.setPaused(false);
        }
        isTimeout = false;
        endCardEnabled = false;
    }

    @Override
    public void destroy() {
        double clickPosition = endCardHelper != null ? endCardHelper.getTriggerSpeed() : 0;
        double positionX = endCardHelper != null ? endCardHelper.getTriggerAngle() : 0;
        double positionY = endCardHelper != null ? endCardHelper.getTriggerDistance() : 0;
        stopTimer();
        AdReportUtils.reportInteraction(adModel2, requestId, clickPosition, positionX, positionY);
        release();
        PlayRecorder.getInstance().remove(mVideoLength);
        bottomBarView.release();
        if (adData != null) {
            adData.clear();
        }
        BroadcastDispatcher.getInstance().unregister(this);
        boolean isInDialogPause = adModel2 != null && adModel2.getAdType() >= 3 && adModel2.getAdType() <= 5;
        isInDialogPause = isInDialogPause ? !isAppAd : clickReported;
        if (isPendingShow && !isInDialogPause) {
            ClickHandler.report(adModel2);
        }
        ThreadUtil.removeCallbacks(mHideRunnable);
    }

    @Override
    public void resetViews() {
        showTipIfNeeded();
        if (endCardEnabled) {
            hideWebEndCard();
            isSoundEnabled = false;
            refreshViews();
        }
        if (isEnded()) {
            resetState();
        }
        removePopup();
    }

    public void onPlayComplete() {
        updateMediaState(1);

        if (mediaListener != null) {
            mediaListener.onVideoCompletion();
        }
        int maxDuration = adController == null ? (int) durationMs : adController.getCurrentPosition();
        int position = adController == null ? (int) positionMs : adController.getDuration();
        List clickPos = adController != null ? adController.getPlayRecords() : null;
        AdReportUtils.reportPlayEnd(adModel2, maxDuration, position, 1, requestId, placementId, clickPos);
        if (!completionReported) {
            completionReported = true;
            AdEventReporter.report(adModel2, AdEventType.PLAY_COMPLETE, requestId, null);
        }
        release();
        onVideoComplete(adModel2);
    }

    public void notifyClose() {
        if (viewListener != null) {
            viewListener.onClose();
        }
    }

    public void checkReward() {
        if (currentIndex == 1 && isFirstFrame && !rewardVerified) {
            rewardVerified = true;

            if (rewardListener != null) {
                rewardListener.onRewardVerify();
            }
            removePopup();
            AdReportUtils.reportReward(adModel2, requestId, 2, isClicked || isDownloaded);
            if (mEndCardController != null && currentIndex == 1 && !isCountingDown) {
                mEndCardController.setTip(AdUtils.getRewardedTip(adModel2));
            }
            if (bottomBarView != null && isCountingDown && bottomBarView.getRewardTipView() != null) {
                bottomBarView.getRewardTipView().setTip(AdUtils.getRewardedTip(adModel2));
            }
            AdReportUtils.reportRewardVerified(adModel2, currentIndex);
        }
    }

    public void skip() {
        performSkip();
    }

    public static boolean setLoadFailed(RewardVideoView rewardVideoView, boolean enabled) {
        rewardVideoView.isLoadFailed = enabled;
        return enabled;
    }

    public static int setPlayTimeout(RewardVideoView rewardVideoView, int i) {
        rewardVideoView.mPlayTimeout = i;
        return i;
    }

    public static void callPlayProgress(RewardVideoView rewardVideoView, long position) {
        rewardVideoView.onPlayProgress(position);
    }

    public static void callCheckReplay(RewardVideoView rewardVideoView, long position) {
        rewardVideoView.checkReplay(position);
    }

    public static void callHandleClick(RewardVideoView rewardVideoView, View view, AdClickData adClickData) {
        rewardVideoView.handleClick(view, adClickData);
    }

    public static long setLastProgressTime(RewardVideoView rewardVideoView, long position) {
        rewardVideoView.mLastProgressTime = position;
        return position;
    }

    public void removePopup() {

        ThreadUtil.runOnUiThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (getPopupView(RewardVideoView.this) != null) {
                    setPopupClosing(RewardVideoView.this, true);
                    ViewParent viewParent = getPopupView(RewardVideoView.this).getParent();
                    if (viewParent instanceof ViewGroup) {
                        ((ViewGroup) viewParent).removeView(getPopupView(RewardVideoView.this));
                    }
                    getPopupView(RewardVideoView.this).destroy();
                    setPopupView(RewardVideoView.this, null);
                    setPopupShowing(RewardVideoView.this, false);

                    if (endCardHelper != null) {
                        endCardHelper.setPaused(false);
                        if (endCardHelper.getTriggerView() != null && endCardHelper.getTriggerView().getNativeView() != null) {
                            endCardHelper.getTriggerView().getNativeView().setEnabled(true);
                        }
                    }
                    callPopupRemoved(RewardVideoView.this);
                }
            }
        });

    }

    public void resumeFromDialog() {
        isInteractive = false;
        resume();
    }

    public void onCloseClick() {
        closeAdQuietly();
    }

    private void showPopupIfNeeded(long position) {
        if (isPlayTimeReached(position)) {
            removePopup();
        } else {
            if (!isClicked && !isDownloaded && !rewardVerified && !isDestroyed) {
                if (adModel2 == null) {
                    return;
                }
                final AdItem2 adItem2 = adModel2;
                AdExtraInfo adExtraInfo = adItem2.getExtraInfo();
                if (adExtraInfo != null && adExtraInfo.isEnabled() && position >= adExtraInfo.getShowTime()) {
                    if (isCardViewShown && cardView != null) {
                        hideCardView();
                    }
                    isClicked = true;
                    callbackHolder = new AdPopupView(getContext(), getScreenMode());
                    callbackHolder.bind(adItem2, requestId);
                    callbackHolder.setOnCloseClick(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            removePopup();
                        }
                    });
                    callbackHolder.setOnAdWidgetClickListener(new AdWidgetClickListener() {
                        @Override
                        public void onWidgetClick(View v, AdClickData clickData) {
                            if (clickData == null) {
                                return;
                            }
                            if (clickData.isButtonClick || ClickUtils.isAreaClickable(adItem2)) {
                                setPopupClicked(RewardVideoView.this, true);
                                if (adCallback != null) {
                                    if (clickData.isButtonClick) {
                                        adCallback.onButtonClick(v, clickData);
                                    } else {
                                        adCallback.onAreaClick(v, clickData);
                                    }
                                }
                            }
                        }
                    });
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    addView(callbackHolder, params);
                    int closeBtnType = adExtraInfo.getCloseType();
                    if (closeBtnType == 1) {
                        pausePlayback();
                    }
                    if (endCardHelper != null) {
                        endCardHelper.setPaused(true);
                    }
                    if (endCardHelper != null && endCardHelper.getTriggerView() != null && endCardHelper.getTriggerView().getNativeView() != null) {
                        endCardHelper.getTriggerView().getNativeView().setEnabled(false);
                    }
                    AdReportUtils.reportPopupShow(adItem2, requestId, ClickInfoBuilder.build(adItem2, 6, AdUtils.getButtonText(adItem2), sceneType, "", 0, "", isReplay));
                }
            }
        }
    }

    private void checkReplay(long position) {
        if (adModel2 == null || isReplay || rewardVerified) {
            return;
        }
        int type = adModel2.getAdType();
        if (type == 2 || type == 3 || type == 4 || type == 5) {
            AdExtraInfo extraInfo = adModel2.getExtraInfo();
            if (extraInfo instanceof AdAppExtraInfo) {
                int adPlayTimeout = ((AdAppExtraInfo) extraInfo).getTriggerTime();
                if (adPlayTimeout < mPlayTimeout && position >= adPlayTimeout) {
                    showSkipButton();
                    foreground = true;
                }
            }
        }
    }

    public void handleProgress(long position) {
        if (rewardVerified) {
            return;
        }
        onProgress(position);
    }

    private void showActionDialog(int i) {
        if (adModel2 == null) {
            return;
        }
        alertDialog = new AdActionDialog(getContext(), adModel2, requestId);
        if (mDialogListener != null) {
            alertDialog.setDialogListener(mDialogListener);
        }
        if (alertDialog != null && !alertDialog.isShowing()) {
            alertDialog.showAction(i);
        }
    }
}
