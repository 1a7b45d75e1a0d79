package com.vivo.mobilead.unified.base.view.reward;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;

import com.vivo.ad.model.AdBrandInfo;
import com.vivo.ad.model.AdCreative;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.AdPlayInfo;
import com.vivo.ad.model.VideoModel;
import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.framework.ViewManager;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.tmall.wireless.vaf.virtualview.event.IEventProcessor;
import com.tmall.wireless.vaf.virtualview.view.image.NativeImage;
import com.tmall.wireless.vaf.virtualview.view.text.NativeText;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.mobilead.archive.CacheManager;
import com.vivo.mobilead.dialog.DialogCallback;
import com.vivo.mobilead.model.AdViewContext;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.touch.SwipeTouchListener;
import com.vivo.mobilead.unified.base.mock.dynamic.InteractionPresenter;
import com.vivo.mobilead.unified.base.mock.widget.InteractiveController;
import com.vivo.mobilead.unified.base.mock.widget.InteractiveView;
import com.vivo.mobilead.unified.base.mock.widget.VideoView;
import com.vivo.mobilead.unified.base.view.feedback.touch.AdEndCardManager;
import com.vivo.mobilead.unified.base.view.listener.AdViewListener;
import com.vivo.mobilead.unified.base.view.h5.AdViewController;
import com.vivo.mobilead.unified.base.view.countdown.CountdownViewController;
import com.vivo.mobilead.unified.base.view.jsbridge.AdWebView;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.DownloadUtils;
import com.vivo.mobilead.util.broadcast.ClickCallback;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONArray;

/**
 * 【激励视频】视频播放逻辑
 *
 */
public class RewardVideoView extends RewardBaseView implements IEventProcessor, AdViewListener, ClickCallback, DialogCallback {

    private volatile ScheduledExecutorService scheduler;
    private boolean isCompleted;
    boolean hasEndCardImage;
    long startTime;
    private boolean isInitialized;
    long playDuration;
    private boolean isFinished;
    private boolean isDestroyed;
    private int closeDelay;
    private boolean isClosed;
    private int lastRawY;
    MediaListener mediaListener;
    private String adViewTag;
    UnifiedVivoRewardVideoAdListener rewardListener;
    private int mPlayTimeout;
    private long mLastProgressTime;
    private ViewBase mLoadingView;
    private boolean hasEnded;
    private ViewBase rootView;
    ViewBase btnView;
    private int retryCount;
    private ViewBase coverView;
    private boolean isCallbackSent;
    private VideoView adViewStatisReporter;
    private CommonWebView webView;
    boolean dismissAd;
    private AdWebView cardHelper;
    private ViewBase clickView;
    private VideoModel adModel;
    private int lastProgress;
    private VideoModel secondaryVideoModel;
    private int lastProgress2;
    AdItem2 adModel2;
    private ViewBase titleView;
    private int errorCount;
    private ViewBase downloadView;
    private int playCount;
    private ViewBase bottomView;
    private boolean isMuted;
    InteractiveController adController;
    private boolean completedOnce;
    private NativeText labelText;
    private int mPlayProgressPercent;
    private NativeImage iconImage;
    private NativeImage bgImage;
    private boolean isCloseVisible;
    String placementId;
    protected boolean fullScreen;
    InteractiveView endCardHelper;
    private boolean isFinishedOnce;
    private ViewBase actionView;
    private AdEndCardManager cardView;
    boolean hidden;
    private InteractionPresenter imageLoader;
    private boolean isLoadFailed;
    private ViewBase closeButton;
    private int mMaxDuration;
    private boolean hasReported;
    private boolean cardShown;
    private boolean hideCover;
    private AdPopupView callbackHolder;
    boolean isAppAd;
    private boolean clickedFlag;
    private boolean actionTriggered;
    private boolean isActive;
    private boolean isBackPressed;
    private boolean isCloseAfterError;
    private boolean autoJump;
    private boolean closePlayback;
    private boolean isSplash;
    volatile boolean isPaused;
    private boolean hideOverlay;
    private boolean finishedFlag;
    private int mSkipDelay;
    private int clickCount;
    private int volume;
    private long elapsed;
    private Handler uiHandler;
    private long lastClickTime;
    private boolean isVideoPaused;
    private ViewBase overlayView;
    boolean hasCompleted;
    protected CountdownViewController mEndCardController;
    private SwipeTouchListener eventReporter;
    private boolean isRewardSent;
    private boolean isVideoStarted;
    private int displayMode;
    private boolean isDialogShowing;
    private DownloadUtils.ImageLoadListener mImageLoadListener;
    private final AdWidgetClickListener downloadCallback;
    private DialogInterface.OnShowListener showListener;
    private ViewTreeObserver.OnPreDrawListener mPreDrawListener;
    private Context context;
    private AdViewContext adData;
    private boolean isLandscape;
    AdViewController bottomBarView;

    public static int getPlayTimeout(RewardVideoView view) {
        return view.mPlayTimeout;
    }

    public static boolean isVideoStarted(RewardVideoView view) {
        return view.isVideoStarted;
    }

    public static void handleComplete(RewardVideoView view) {
        view.handleComplete();
    }

    public static void cancelScheduler(RewardVideoView view) {
        view.cancelScheduler();
    }

    public static boolean isCloseVisible(RewardVideoView view) {
        return view.isCloseVisible;
    }

    public static boolean getHideOverlay(RewardVideoView view) {
        return view.hideOverlay;
    }

    public static boolean getActionTriggered(RewardVideoView view) {
        return view.actionTriggered;
    }

    public static boolean isBackPressed(RewardVideoView view) {
        return view.isBackPressed;
    }

    public static boolean getFinishedFlag(RewardVideoView view) {
        return view.finishedFlag;
    }

    public static Handler getUiHandler(RewardVideoView view) {
        return view.uiHandler;
    }

    public static void notifyReward(RewardVideoView view) {
        view.notifyReward();
    }

    public static int getVolume(RewardVideoView view) {
        return view.volume;
    }

    public static DownloadUtils.ImageLoadListener getImageLoadListener(RewardVideoView view) {
        return view.mImageLoadListener;
    }

    public static int getClickCount(RewardVideoView view) {
        return view.clickCount;
    }

    public static long getElapsed(RewardVideoView view) {
        return view.elapsed;
    }

    public static int getSkipDelay(RewardVideoView view) {
        return view.mSkipDelay;
    }

    public static int getRetryCount(RewardVideoView view) {
        return view.retryCount;
    }

    public static boolean isCallbackSent(RewardVideoView view) {
        return view.isCallbackSent;
    }

    public static boolean getClickedFlag(RewardVideoView view) {
        return view.clickedFlag;
    }

    public static Context getViewContext(RewardVideoView view) {
        return view.context;
    }

    public static ViewBase getCoverView(RewardVideoView view) {
        return view.coverView;
    }

    public static VideoView getAdViewStatisReporter(RewardVideoView view) {
        return view.adViewStatisReporter;
    }

    public static AdViewContext getAdData(RewardVideoView view) {
        return view.adData;
    }

    public static boolean getCompletedOnce(RewardVideoView view) {
        return view.completedOnce;
    }

    public static void reportShow(RewardVideoView view) {
        view.reportShow();
    }

    public static void resetState(RewardVideoView view) {
        view.resetState();
    }

    public static NativeImage getBgImage(RewardVideoView view) {
        return view.bgImage;
    }

    public static boolean isFinished(RewardVideoView view) {
        return view.isFinished;
    }

    public static boolean isRewardSent(RewardVideoView view) {
        return view.isRewardSent;
    }

    public static boolean isCompleted(RewardVideoView view) {
        return view.isCompleted;
    }

    public static boolean isCloseAfterError(RewardVideoView view) {
        return view.isCloseAfterError;
    }

    public static boolean getClosePlayback(RewardVideoView view) {
        return view.closePlayback;
    }

    public static void updateView(RewardVideoView view) {
        view.updateView();
    }

    public static String getAdViewTag(RewardVideoView view) {
        return view.adViewTag;
    }

    public static void startPlay(RewardVideoView view) {
        view.startPlay();
    }

    public static ViewBase getClickView(RewardVideoView view) {
        return view.clickView;
    }

    public static void onPause(RewardVideoView view) {
        view.onPause();
    }

    public static void handleClose(RewardVideoView view) {
        view.handleClose();
    }

    public static void updateLayout(RewardVideoView view) {
        view.updateLayout();
    }

    public static ScheduledExecutorService getScheduler(RewardVideoView view) {
        return view.scheduler;
    }

    private void getActionView() {
        if (this.actionView == null) {
            return;
        }
        if (this.adModel2 == null || this.adModel2.getMaterial() == null || this.adModel2.getMaterial().getCreative() == null) {
            return;
        }
        if (actionView instanceof InteractiveView) {
            String videoUrl = this.adModel2.getMaterial().getCreative().getVideoUrl();
            if (!CacheManager.getInstance().hasSecondary(videoUrl)) {
                return;
            }
            this.endCardHelper = (InteractiveView) this.actionView;
            VafContext context = this.adData.getVafContext();
            if (context == null) {
                return;
            }
            ViewManager viewManager = context.getViewManager();
            if (viewManager == null) {
                return;
            }
            float scale = this.adData.getScale();
            AdCreative creative = null;
            if (this.closeButton != null) {
                AdMaterial material = this.adModel2.getMaterial();
                if (material != null) {
                    creative = material.getCreative();
                }
                // 1: the close button gets a gesture listener, 2: it is hidden
                int action = 2;
                if (creative != null) {
                    AdPlayInfo playInfo = creative.getPlayInfo();
                    if ((creative.isVideoAd() && creative.hasPlayableVideo() && playInfo != null) || creative.isInteractiveAd()) {
                        action = 1;
                    }
                }
                if (action == 1) {
                    this.eventReporter = new SwipeTouchListener(this.closeButton, this.closeButton.getNativeView());
                    this.eventReporter.setAdModel(creative);
                    if (creative != null) {
                        this.eventReporter.setSlideArea(creative.getSlideArea());
                        AdBrandInfo brandInfo = creative.getBrandInfo();
                        if (brandInfo != null) {
                            this.eventReporter.setMinSlideDistance(brandInfo.getMinSlideDistance());
                            this.eventReporter.setTapSlop(brandInfo.getTapSlop());
                        }
                    }

                    this.eventReporter.setClickListener(this);
                    this.eventReporter.setVafContext(context);
                    this.eventReporter.setScale(scale);
                } else {
                    this.closeButton.setVisibility(2);
                }
            }
            this.imageLoader = new InteractionPresenter(this.context, this.adModel2, (InteractiveView) actionView, closeButton);
            this.imageLoader.setTouchListener(eventReporter);
            this.imageLoader.setClickListener(downloadCallback);
            this.imageLoader.setViewListener(this);
            this.imageLoader.setVafContext(context);
            this.imageLoader.setViewManager(viewManager);
            this.imageLoader.setInteractionParams(scale, creative);
            this.endCardHelper.setInteractionPresenter(this.imageLoader);
            actionView.setVisibility(1);
            if (this.closeButton != null) {
                this.closeButton.setVisibility(1);
            }
        }
    }

    private AdCreative getActiveButton() {
        AdMaterial material = this.adModel2 != null ? this.adModel2.getMaterial() : null;
        return material != null ? material.getCreative() : null;
    }

    public static boolean isLandscape(RewardVideoView view) {
        return view.isLandscape;
    }

    public static VideoModel getAdModel(RewardVideoView view) {
        return view.adModel;
    }

    public static CommonWebView getWebView(RewardVideoView view) {
        return view.webView;
    }

    public static ViewTreeObserver.OnPreDrawListener getPreDrawListener(RewardVideoView view) {
        return view.mPreDrawListener;
    }

    public static int getPlayProgressPercent(RewardVideoView view) {
        return view.mPlayProgressPercent;
    }

    public static void refreshProgress(RewardVideoView view) {
        view.refreshProgress();
    }

    public static int getDisplayMode(RewardVideoView view) {
        return view.displayMode;
    }

    public static AdPopupView getCallbackHolder(RewardVideoView view) {
        return view.callbackHolder;
    }

    public static int getPlayCount(RewardVideoView view) {
        return view.playCount;
    }

    public static boolean isInitialized(RewardVideoView view) {
        return view.isInitialized;
    }

    public static int getErrorCount(RewardVideoView view) {
        return view.errorCount;
    }

    public static boolean isFinishedOnce(RewardVideoView view) {
        return view.isFinishedOnce;
    }

    public static int getLastProgress2(RewardVideoView view) {
        return view.lastProgress2;
    }

    public static boolean getHideCover(RewardVideoView view) {
        return view.hideCover;
    }

    public static ViewBase getLoadingView(RewardVideoView view) {
        return view.mLoadingView;
    }

    public static ViewBase getCloseButton(RewardVideoView view) {
        return view.closeButton;
    }

    public static boolean isMuted(RewardVideoView view) {
        return view.isMuted;
    }

    public static boolean isVideoPaused(RewardVideoView view) {
        return view.isVideoPaused;
    }

    public static DialogInterface.OnShowListener getShowListener(RewardVideoView view) {
        return view.showListener;
    }

    public static int getLastProgress(RewardVideoView view) {
        return view.lastProgress;
    }

    public static boolean isDestroyed(RewardVideoView view) {
        return view.isDestroyed;
    }

    public static void handleClick(RewardVideoView view) {
        view.handleClick();
    }

    public static void showCloseButton(RewardVideoView view) {
        view.showCloseButton();
    }

    public static AdWebView getCardHelper(RewardVideoView view) {
        return view.cardHelper;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        closeDelay = (int) ev.getRawX();
        lastRawY = (int) ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // 松开时实时记录点击坐标
                lastProgress = (int) ev.getRawX();
                lastProgress2 = (int) ev.getRawY();
                errorCount = (int) ev.getX();
                playCount = (int) ev.getY();
        }
        return handled;
    }

    @Override
    public JSONArray getBtnCompntInfos() {
        JSONArray result = new JSONArray();
        collectInteractionInfo(btnView, result);
        if (this.bottomBarView != null) {
            ViewBase root = this.bottomBarView.getRootView();
            if (root != null) {
                collectInteractionInfo(root, result);
            }
        }
        return result.length() == 0 ? null : result;
    }

    @Override
    public JSONArray getCloseCompntInfos() {
        JSONArray result = new JSONArray();
        if (rootView != null) {
            ViewBase close = rootView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 47));
            if (close != null) {
                collectViewInfo(close, result);
            }
            ViewBase btnClose = rootView.findViewBaseByName(StringDecryptor.decode(new byte[]{}, 39));
            if (btnClose != null) {
                collectViewInfo(btnClose, result);
            }
        }
        return result;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(mPreDrawListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnPreDrawListener(mPreDrawListener);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        isFinished = hasWindowFocus;
        AdEndCardManager endCardController = cardView;
        if (endCardController != null) {
            endCardController.setWindowFocus(hasWindowFocus);
        }
        if (hasWindowFocus) {
            InteractiveController controller = adController;
            if (isActive && controller != null) {
                controller.resume();
                this.isActive = false;
            }
        }
        handleInteraction(hasWindowFocus);
    }

    @Override
    public void pause() {
        if (this.adController != null) {
            this.adController.pause();
        }
        bottomBarView.pauseVideo();
        bottomBarView.setVideoMuted(true);
        isClosed = true;
        pauseAll();
        onPause();
    }
}
