package com.vivo.mobilead.unified.base.view.reward;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.ViewTreeObserver;

import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.VideoModel;
import com.vivo.ad.view.AdActionDialog;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.tmall.wireless.vaf.virtualview.event.IEventProcessor;
import com.tmall.wireless.vaf.virtualview.view.image.NativeImage;
import com.tmall.wireless.vaf.virtualview.view.text.NativeText;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.mobilead.event.AdEventListener;
import com.vivo.mobilead.model.AdViewContext;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.callback.AdClickCallback;
import com.vivo.mobilead.unified.base.callback.AdWebCallback;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.mock.InteractionManager;
import com.vivo.mobilead.unified.base.mock.dynamic.InteractionGuideView;
import com.vivo.mobilead.unified.base.mock.dynamic.InteractionPresenter;
import com.vivo.mobilead.unified.base.mock.dynamic.InteractionTipView;
import com.vivo.mobilead.unified.base.mock.dynamic.InteractiveView;
import com.vivo.mobilead.unified.base.mock.render.RenderController;
import com.vivo.mobilead.unified.base.view.AdRootView;
import com.vivo.mobilead.unified.base.view.adapter.AdDataAdapter;
import com.vivo.mobilead.unified.base.view.feedback.touch.AdEndCardManager;
import com.vivo.mobilead.unified.base.view.listener.AdViewListener;
import com.vivo.mobilead.unified.base.view.countdown.CountdownViewController;
import com.vivo.mobilead.unified.base.view.reward.endcard.EndCardManager;
import com.vivo.mobilead.unified.base.view.h5.AdViewController;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.AdTimer;
import com.vivo.mobilead.util.DownloadUtils;
import com.vivo.mobilead.util.broadcast.ClickCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.video.VideoMediaCallback;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Because the class implements all four of these interfaces, an instance can be passed wherever
 * any of those listener types is expected.
 */
public class RewardVideoView extends RewardBaseView implements IEventProcessor, AdViewListener,
        ClickCallback, AdEventListener {
    /**
     * Being volatile, a newly assigned executor becomes visible to other threads without locking.
     * It does not make a check-then-assign on this field atomic, and it does not guard how the
     * executor itself is used.
     */
    private volatile ScheduledExecutorService scheduledExecutor;
    private boolean isVideoPrepared;
    private long lastClickTime;
    /**
     * Fields with no access modifier are package-private, so other classes in this package may
     * read and write them directly. Check any rename or type change across the package.
     */
    boolean isPlaying;
    /**
     * Protected fields are reachable from subclasses and from classes in the same package alike.
     */
    protected int playedSeconds;
    long startTime;
    private boolean isRewardGranted;
    long playDuration;
    private boolean isEndCardLoaded;
    protected boolean isClosed;
    private String endCardUrl;
    private boolean isDialogShowing;
    private int endCardType;
    private boolean isBackPressed;
    private int endCardStyle;
    private AdTimer adTimer;
    MediaListener mediaListener;
    private String templateId;
    private boolean isPaused;
    UnifiedVivoRewardVideoAdListener rewardVideoAdListener;
    private int clickArea;
    private long videoDuration;
    private ViewBase endCardRootView;
    protected boolean isDestroyed;
    private boolean isMuted;
    protected int rewardTime;
    private AdActionDialog actionDialog;
    private ViewBase rootViewBase;
    protected boolean isRewarded;
    protected boolean isCompleted;
    ViewBase closeViewBase;
    private int closeDelay;
    private ViewBase endCardCloseView;
    private boolean isEndCardShown;
    private boolean isActionDialogShown;
    private InteractiveView interactiveView;
    private CommonWebView webView;
    private InteractiveView endCardInteractiveView;
    private boolean isWebViewLoaded;
    boolean isVideoStarted;
    private EndCardManager endCardManager;
    private ViewBase muteView;
    protected boolean isLandscape;
    private VideoModel videoModel;
    private int screenWidth;
    private VideoModel endCardVideoModel;
    private int screenHeight;
    AdItem2 adItem;
    private ViewBase countdownView;
    private int downloadStatus;
    BackUrlInfo backUrlInfo;
    private ViewBase skipView;
    private int downloadProgress;
    String sourceAppend;
    private ViewBase feedbackView;
    private boolean isAutoDownload;
    int screenOrientation;
    InteractionPresenter interactionPresenter;
    private ViewBase rewardTipView;
    private boolean isVideoCached;
    private NativeText countdownText;
    private int iconSize;
    private NativeImage muteImage;
    private boolean isTemplateRendered;
    int adStyle;
    private NativeImage closeImage;
    private boolean isEndCardClicked;
    String requestId;
    protected boolean isShowing;
    private boolean isRewardDialogShown;
    InteractionGuideView interactionGuideView;
    private boolean isVideoError;
    private ViewBase bottomBarView;
    private boolean isClickReported;
    private ViewBase topBarView;
    private AdEndCardManager adEndCardManager;
    InteractionTipView interactionTipView;
    protected boolean isExposed;
    boolean isVideoCompleted;
    private RenderController renderController;
    private boolean isVideoPaused;
    private ViewBase iconView;
    private int videoWidth;
    private boolean isInBackground;
    private int videoHeight;
    private boolean isFirstFrameRendered;
    private boolean isEndCardRendered;
    private RewardPlayController rewardPlayController;
    boolean isSkipped;
    private boolean isTemplateLoaded;
    private boolean isWindowFocused;
    private boolean isSoundOn;
    private boolean isTemplateFailed;
    private boolean isCountdownStarted;
    private boolean isLoadSuccess;
    private boolean isLoadFailed;
    boolean isStarted;
    private boolean hasReportedStart;
    private boolean hasReportedMiddle;
    private boolean hasReportedEnd;
    /**
     * Being volatile, a release flagged on one thread is seen by other threads on their next read.
     * A thread that has just read false can still go on working while the flag flips.
     */
    volatile boolean isReleased;
    private boolean isClickable;
    private boolean hasReportedShow;
    private int currentPosition;
    private int bufferPercent;
    private int errorCode;
    private long pauseTime;
    private Handler handler;
    private long resumeTime;
    private boolean isCloseShown;
    private ViewBase rewardView;
    boolean isRewardVerified;
    protected CountdownViewController countdownViewController;
    private boolean isWebViewReady;
    private boolean isWebViewShown;
    private InteractionManager interactionManager;
    private boolean isEndCardClosed;
    private int endCardShowCount;
    private boolean isDeepLinkOpened;
    private boolean isAppInstalled;
    private boolean isMiniProgram;
    protected long showTime;
    /**
     * This field is public and mutable, so any caller can overwrite it. Nothing in the declaration
     * limits its range.
     */
    public int closeType;
    private boolean isActivityStopped;
    private boolean isTimeoutReported;
    private int retryCount;
    /**
     * Being volatile also makes reads and writes of this 64-bit long atomic. Without it, a long
     * may be seen half-written when another thread updates it.
     */
    private volatile long lastFrameTime;
    private boolean isRewardCallbackSent;
    private boolean isCloseCallbackSent;
    private int rewardType;
    private boolean isSceneStarted;
    private DialogInterface.OnDismissListener feedbackDismissListener;
    protected AdClickCallback adClickCallback;
    private DownloadUtils.DownloadListener downloadListener;
    private final AdWidgetClickListener widgetClickListener;
    private DialogInterface.OnShowListener dialogShowListener;
    /**
     * This listener is public and not final, so outside code may replace it or set it to null at
     * any time.
     */
    public DialogInterface.OnDismissListener dialogDismissListener;
    VideoMediaCallback videoMediaCallback;
    private final AdWebCallback adWebCallback;
    private AdActionDialog.ActionListener actionDialogListener;
    private ViewTreeObserver.OnPreDrawListener preDrawListener;
    /**
     * Final fields must be assigned exactly once during construction and can never be replaced
     * afterwards, unlike the reassignable listeners declared around them.
     */
    private final SafeRunnable countdownRunnable;
    protected final ClickCallback clickCallback;
    /**
     * Instance fields start as false, 0 or null until something assigns them, so code reading a
     * field before setup sees those defaults.
     */
    private Context context;
    private AdViewContext adViewContext;
    private int playCount;
    private boolean isFirstPlay;
    private AdRootView adRootView;
    private AdDataAdapter<AdItem2> adDataAdapter;
    AdViewController adViewController;
}
