/*
 * Runs a full-screen rewarded video ad: it binds ad data to a virtual-view template, plays the
 * video, decides when the reward is granted, and sends every click into reporting and download or
 * landing-page dispatch. bindAd is the entry point; it stores the ad item, builds containers and
 * controllers, and calls bindViews, which looks up named template views and hooks
 * videoMediaCallback into the player widget. Player callbacks then drive most of the work.
 * onVideoStart reports exposure and starts countdowns, and onVideoProgress checks for stalls, the
 * reward threshold and the timed end card. Completion or errors lead to reward verification. The
 * click listeners built in the constructor funnel into handleClick, reportAdAction and
 * DownloadUtils.dispatchClick, and a large set of shared boolean fields gates one-time reports,
 * rewards and popups across these paths.
 */
package com.vivo.mobilead.unified.base.view.reward;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.ViewTreeObserver;

import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.VideoModel;
import com.vivo.ad.view.AdActionDialog;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.tmall.wireless.vaf.virtualview.event.EventData;
import com.tmall.wireless.vaf.virtualview.event.IEventProcessor;
import com.tmall.wireless.vaf.virtualview.view.image.NativeImage;
import com.tmall.wireless.vaf.virtualview.view.text.NativeText;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.mobilead.event.AdEventListener;
import com.vivo.mobilead.model.AdViewContext;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.callback.AdClickCallback;
import com.vivo.mobilead.unified.base.callback.AdWebCallback;
import com.vivo.mobilead.unified.base.callback.AdCallback;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.mock.InteractionManager;
import com.vivo.mobilead.unified.base.mock.dynamic.InteractionGuideView;
import com.vivo.mobilead.unified.base.mock.dynamic.InteractionPresenter;
import com.vivo.mobilead.unified.base.mock.dynamic.InteractionTipView;
import com.vivo.mobilead.unified.base.touch.widget.InteractiveView;
import com.vivo.mobilead.unified.base.mock.render.RenderController;
import com.vivo.mobilead.config.AdRootView;
import com.vivo.mobilead.unified.base.view.adapter.AdDataAdapter;
import com.vivo.mobilead.unified.base.view.feedback.touch.AdEndCardManager;
import com.vivo.mobilead.unified.base.view.listener.AdViewListener;
import com.vivo.mobilead.unified.base.view.listener.AdVivoViewListener;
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
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;
import com.vivo.ad.model.AdAppInfo;
import com.vivo.ad.model.InteractionType;
import com.vivo.ad.view.AdButtonView;
import com.vivo.ad.view.dialog.DialogListener;
import com.vivo.google.android.exoplayer3.exception.BaseException;
import com.vivo.mobilead.lifecycle.AdLifecycle;
import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.model.constant.ClickArea;
import com.vivo.mobilead.model.constant.EventType;
import com.vivo.mobilead.report.config.ReportScene;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.message.ErrorMessages;
import com.vivo.mobilead.unified.base.touch.TouchController;
import com.vivo.mobilead.unified.base.touch.player.PlayerClickView;
import com.vivo.mobilead.unified.base.touch.player.PlayerController;
import com.vivo.mobilead.unified.base.view.AdViewHelper;
import com.vivo.mobilead.unified.base.view.DefaultViewHolder;
import com.vivo.mobilead.unified.base.view.clickable.AttributedAdView;
import com.vivo.mobilead.unified.base.view.clickable.PlainBaseView;
import com.vivo.mobilead.unified.base.view.holder.ViewHolder;
import com.vivo.mobilead.unified.base.view.listener.ViewEventListener;
import com.vivo.mobilead.util.AdEventReporter;
import com.vivo.mobilead.util.AdLaunchUtils;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.AdShowUtils;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.NetworkUtils;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.broadcast.AdBroadcastMessage;
import com.vivo.mobilead.util.broadcast.ClickHandler;
import java.util.List;
import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;
import android.view.MotionEvent;
import com.vivo.ad.model.AdBrandInfo;
import com.vivo.ad.model.AdCreative;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.AdPlayInfo;
import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.framework.ViewManager;
import com.vivo.mobilead.archive.CacheManager;
import com.vivo.mobilead.dialog.DialogCallback;
import com.vivo.mobilead.unified.base.touch.SwipeTouchListener;
import com.vivo.mobilead.unified.base.mock.widget.InteractiveController;
import com.vivo.mobilead.unified.base.mock.widget.VideoView;
import com.vivo.mobilead.unified.base.view.jsbridge.AdWebView;
import org.json.JSONArray;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.DownloadListener;
import com.vivo.ad.model.AdExtraInfo;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.view.SceneAnimationView;
import com.tmall.wireless.vaf.virtualview.core.IContainer;
import com.tmall.wireless.vaf.virtualview.core.Layout;
import com.vivo.mobilead.global.AppStateManager;
import com.vivo.mobilead.listener.ViewStateListener;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.nnative.NativeShowTracker;
import com.vivo.mobilead.parser.ParserBase;
import com.vivo.mobilead.unified.base.template.view.TemplateLayerView;
import com.vivo.mobilead.unified.base.template.view.TemplateVideoView;
import com.vivo.mobilead.unified.base.view.BaseAdView;
import com.vivo.mobilead.unified.base.view.binder.AdBinder;
import com.vivo.mobilead.unified.base.view.clickable.ConvertClickView;
import com.vivo.mobilead.unified.base.view.clickable.ConvertTouchView;
import com.vivo.mobilead.unified.base.view.reward.interaction.InteractiveVideoLayer;
import com.vivo.mobilead.unified.state.ShowStateManager;
import com.vivo.mobilead.util.AdCountDownTimer;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.DeviceUtils;
import com.vivo.mobilead.util.ExposureTaskManager;
import com.vivo.mobilead.util.IdUtils;
import com.vivo.mobilead.util.thread.ThreadUtil;
import android.animation.Animator;
import android.widget.RelativeLayout;
import com.vivo.ad.model.AdAppExtraInfo;
import com.vivo.ad.model.AdStyleConfig;
import com.vivo.mobilead.dialog.DialogStateListener;
import com.vivo.mobilead.model.download.AdDownloadConfig;
import com.vivo.mobilead.model.AdModel.AdEventType;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.view.dialog.callback.OnDialogActionListener;
import com.vivo.mobilead.unified.base.view.dialog.model.ClickPoint;
import com.vivo.mobilead.unified.base.view.reward.endcard.EndCardView;
import com.vivo.mobilead.util.ClickInfoBuilder;
import com.vivo.mobilead.util.ClickUtils;
import com.vivo.mobilead.util.PlayRecorder;
import com.vivo.mobilead.util.broadcast.BroadcastDispatcher;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import android.graphics.Bitmap;
import android.text.TextUtils;
import com.vivo.ad.model.AdActionInfo;
import com.vivo.ad.model.AdCountdownInfo;
import com.vivo.ad.model.RewardExtraInfo;
import com.vivo.mobilead.manager.CountdownManager;
import com.vivo.mobilead.manager.PreloadManager;
import com.vivo.mobilead.manager.SdkConfigManager;
import com.vivo.mobilead.model.ReportInfo;
import com.vivo.mobilead.unified.base.touch.widget.InteractiveClickView;
import com.vivo.mobilead.unified.base.touch.widget.InteractiveHelper;
import com.vivo.mobilead.unified.base.touch.widget.TouchLayer;
import com.vivo.mobilead.unified.base.view.DefaultContainerView;
import com.vivo.mobilead.unified.base.view.TemplateContainerView;
import com.vivo.mobilead.unified.base.view.container.AdContainer;
import com.vivo.mobilead.unified.base.view.reward.guide.ActionGuide;
import com.vivo.mobilead.unified.base.view.h5.WebCallback;
import com.vivo.mobilead.unified.timer.RewardTimerManager;
import com.vivo.mobilead.util.ActivityValidator;
import com.vivo.mobilead.util.CountdownTimer;
import com.vivo.mobilead.util.DurationTracker;
import com.vivo.ad.model.AdBidInfo;
import com.vivo.mobilead.model.constant.InteractiveType;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.touch.widget.ActionView;
import com.vivo.mobilead.unified.base.touch.widget.ButtonView;
import com.vivo.mobilead.unified.base.touch.widget.CardImageView;
import com.vivo.mobilead.unified.base.view.feedback.FeedbackCallback;
import com.vivo.mobilead.unified.base.view.feedback.FeedbackListener;
import com.vivo.mobilead.unified.base.view.reward.layer.LayerController;
import com.vivo.mobilead.util.AdTouchListener;
import com.vivo.mobilead.util.ReportParamUtils;
import java.util.AbstractMap;
import java.util.Map;
import com.vivo.ad.model.AdPageInfo;
import com.vivo.ad.model.AdFrequencyInfo;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdDetailInfo;
import com.vivo.ad.model.ReportExtraInfo;
import com.vivo.mobilead.component.ComponentInfoProvider;
import com.vivo.mobilead.manager.DeepLinkAdManager;
import com.vivo.mobilead.manager.DownloadAdManager;
import com.vivo.mobilead.manager.QuickAppAdManager;
import com.vivo.mobilead.model.constant.AdChannelType;
import com.vivo.mobilead.unified.base.view.clickable.BaseContextViewB;
import com.vivo.mobilead.unified.dialog.AppInfoDialogManager;
import com.vivo.mobilead.util.PlayTimeRecorder;
import java.util.HashMap;
import org.json.JSONObject;

/**
 * A RewardBaseView that hosts the template root and implements many listener interfaces, so a
 * single instance receives template events through process, view clicks, dialog show and dismiss,
 * broadcast messages and component-info queries. Most state lives in flat fields. Instance methods
 * and the static accessor methods further down both read and write these fields, and the anonymous
 * listeners reach them through RewardVideoView.this, so a field can be changed from several
 * places.
 */
public class RewardVideoView extends RewardBaseView implements IEventProcessor, AdVivoViewListener,
        ClickCallback, AdEventListener, ViewEventListener, AdLifecycle, DialogCallback, ViewStateListener,
        DialogStateListener, com.vivo.mobilead.dialog.DialogListener, ComponentInfoProvider {
    /**
     * Single-thread scheduler created lazily by startProgressTimer. It is only ever assigned there
     * and never set back to null, so after it shuts down the early return in startProgressTimer
     * keeps the 100 ms poll from running a second time for this view. destroy calls shutdownNow on
     * it when it exists.
     */
    private volatile ScheduledExecutorService scheduledExecutor;
    private boolean isVideoPrepared;
    private long lastClickTime;
    boolean isPlaying;
    protected int playedSeconds;
    long startTime;
    private boolean isRewardGranted;
    long playDuration;
    /**
     * Read through canShowEndCard in onVideoProgress. When it is true, the timed end card is
     * enabled in place on the running video. When it is false, the blocked case is reported and
     * startPlaybackInternal runs instead.
     */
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
    /**
     * Set by verifyReward on its first successful run, so the reward body executes only once.
     * checkPlaybackState also requires it to be false before its final pausePlayback call.
     */
    private boolean isPaused;
    UnifiedVivoRewardVideoAdListener rewardListener;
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
    /**
     * Second mark, read through getEndCardSecond, at which onVideoProgress tries to switch to the
     * timed end card. nowSecond is compared with >=, so with timedEndCardEnabled set and this left
     * at 0, the switch happens on the first progress callback.
     */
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
    private ViewBase bottomBarView2;
    private boolean isClickReported;
    private ViewBase topBarView;
    private AdEndCardManager adEndCardManager;
    InteractionTipView interactionTipView;
    protected boolean isExposed;
    boolean isVideoCompleted;
    private RenderController renderController;
    /**
     * Read through isPauseOnEndCard as the switch that makes onVideoProgress pause playback when
     * the timed end card appears. adWebCallback.onPageClosed clears it and resumes playback. The
     * static isVideoPaused accessor exposes the same field.
     */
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
    volatile boolean isReleased;
    private boolean isClickable;
    private boolean hasReportedShow;
    private int currentPosition;
    private int bufferPercent;
    private int errorCode;
    private long pauseTime;
    /**
     * Handler on the main looper. The delayed finishCountdown in startPlaybackInternal and the
     * reward and toast work posted from onVideoError run on the UI thread through it, whatever
     * thread the player callback arrived on.
     */
    private Handler handler;
    private long resumeTime;
    private boolean isCloseShown;
    private ViewBase rewardView;
    boolean isRewardVerified;
    protected CountdownViewController mEndCardController;
    private boolean isWebViewReady;
    private boolean isWebViewShown;
    private InteractionManager interactionManager;
    private boolean isEndCardClosed;
    private int endCardShowCount;
    private boolean isDeepLinkOpened;
    private boolean isAppInstalled;
    private boolean isMiniProgram;
    protected long showTime;
    public int closeType;
    private boolean isActivityStopped;
    private boolean isTimeoutReported;
    /**
     * bindAd copies this from ad info after its first applyAdInfo call. The second applyAdInfo
     * call at the end of bindViews zeroes it again unless the ad style is 9 with a non-empty log
     * key. onVideoCacheFinished reloads only while it is above zero, and reportShow forwards it to
     * the show report.
     */
    private int retryCount;
    private volatile long lastFrameTime;
    private boolean isRewardCallbackSent;
    private boolean isCloseCallbackSent;
    private int rewardType;
    private boolean isSceneStarted;
    private DialogInterface.OnDismissListener feedbackDismissListener;
    protected AdClickCallback adCallback;
    private DownloadUtils.DownloadListener downloadListener;
    private final AdWidgetClickListener widgetClickListener;
    private DialogInterface.OnShowListener dialogShowListener;
    public DialogInterface.OnDismissListener dialogDismissListener;
    VideoMediaCallback videoMediaCallback;
    private final AdWebCallback adWebCallback;
    private AdActionDialog.ActionListener actionDialogListener;
    private ViewTreeObserver.OnPreDrawListener preDrawListener;
    private final SafeRunnable countdownRunnable;
    protected final ClickCallback clickCallback;
    private Context context;
    private AdViewContext adViewContext;
    private int upY;
    private boolean isFirstPlay;
    private AdRootView adRootView;
    private AdDataAdapter<AdItem2> adDataAdapter;
    AdViewController bottomBarView;
    /**
     * Gate for the single dialog-show report in dialogShowListener. The listener clears it after
     * each show, even when nothing was reported, so another report needs the flag to be set to
     * true again.
     */
    boolean reportFlag;
    private boolean started;
    /**
     * Decides where the show event fires. With 0, onVideoStart calls onAdShow and records
     * showStartTime. With 2, onVideoStart runs reportShow. With 3, the first pre-draw runs
     * reportShow. reportRender receives the value on every first draw.
     */
    protected int renderSource;
    private ViewBase closeView;
    /**
     * Turned on by onVideoProgress once the timed end card is allowed. While it is true,
     * widgetClickListener.onWidgetClick accepts clicks that its area filter would otherwise drop.
     * initWebLayer only builds the web layer when it is set. hideWebEndCard clears it so the timed
     * switch can fire again.
     */
    protected boolean endCardEnabled;
    /**
     * Enables the timed end-card check in onVideoProgress; while it is false, closeDelay is never
     * compared with the playback second.
     */
    protected boolean timedEndCardEnabled;
    ViewBase downloadView;
    boolean clickFlag;
    private ViewBase bottomView;
    /**
     * When false, widgetClickListener.onClick drops every click that is neither a button click nor
     * an area click.
     */
    protected boolean fullAreaClickable;
    private ViewBase coverView;
    private boolean muted;
    int sourceType;
    /**
     * Player widget found by name in bindViews. Most playback paths null-check it because
     * releaseController and handleAdLoaded drop it. After that, durationMs and positionMs are read
     * instead of the controller's position and duration.
     */
    PlayerController adController;
    private NativeText titleText;
    private boolean reported;
    private NativeImage iconImage;
    /**
     * Set by removePopup. Once it is true, clickCallback.onMessage ignores every broadcast message
     * for the rest of the view's life.
     */
    private boolean closing;
    String placementId;
    protected boolean inEndCard;
    /**
     * Interactive view taken from actionView in getActionView. showPopupIfNeeded pauses it and
     * disables its trigger view, and removePopup undoes both. destroy reads its trigger speed,
     * angle and distance for the interaction report.
     */
    InteractiveView endCardHelper;
    /**
     * Set on video completion and read through isPositionLocked, so positionMs stops following
     * progress callbacks once the video has completed.
     */
    boolean completed;
    private boolean touched;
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
    /**
     * Reward flag for the error and close paths. onVideoError sets it before calling
     * onRewardVerify. onCloseClick shows the confirmation dialog only while it is false, and
     * onVideoStart sets up the countdown only while it is false. checkReward uses the separate
     * rewardVerified field instead.
     */
    volatile boolean rewarded;
    private boolean clickReported;
    private boolean closeReported;
    /**
     * Percent of the video after which onVideoProgress sets rewardFlag. With the default 80 and a
     * 30000 ms video, position 23100 gives (1000 + 23100) / 30000 ≈ 0.803, which is above 0.80, so
     * the threshold is crossed at that tick.
     */
    private int completionPercent;
    /**
     * Number of progress callbacks between stall checks. With the default 5, every fifth
     * onVideoProgress call compares the position with lastCheckPosition.
     */
    private int checkInterval;
    /**
     * Counts onVideoProgress calls for the stall check through addProgressCount and
     * getProgressCount. onVideoReplay resets it to 0 through resetProgress, so the stall cadence
     * restarts with the replay.
     */
    private int stuckCount;
    /**
     * Position in ms saved at the previous stall check. It starts at 0, so on the first check, at
     * the fifth callback, a position under 1000 ms already counts as a stall.
     */
    private long lastCheckPosition;
    private boolean loadFailed;
    private ViewBase titleView;
    boolean autoPlay;
    private boolean endCardShown;
    private boolean canSkip;
    private TouchController touchController;
    private boolean videoStuck;
    /**
     * Seconds of playback after which updateCloseState(1) shows the close image. With 0, the image
     * appears already in onVideoStart. bindAd replaces the default 6 with the ad info value.
     */
    private int skipDelay;
    private boolean ended;
    private boolean installed;
    private boolean firstShow;
    protected long exposureTime;
    /**
     * Selects close and click behavior. With 0, the close click closes at once and video start
     * sets up the countdown. With 1, most clicks first pause for a dialog, and the close click
     * shows the confirmation dialog until rewarded is true.
     */
    public int displayMode;
    private boolean pendingClose;
    private boolean rewardNotified;
    private int maxDuration;
    private volatile long lastProgressTime;
    private boolean clickable;
    private boolean hasError;
    private boolean showDialog;
    private DialogListener dialogListener;
    private int mAdType;
    private boolean hideCover;
    private AdViewHelper viewListener;
    private ViewHolder<AdItem2> adViewList;
    boolean hasEndCardImage;
    private boolean isInitialized;
    private boolean isFinished;
    private int lastRawY;
    private String adViewTag;
    /**
     * Cap in seconds used by isPlayTimeReached and checkReplay. updatePlayTimeout can only lower
     * it through Math.min, so it stays at its default 0 until setPlayTimeout stores a value.
     */
    private int mPlayTimeout;
    private long mLastProgressTime;
    private ViewBase mLoadingView;
    private boolean hasEnded;
    private ViewBase rootView;
    ViewBase btnView;
    private boolean isCallbackSent;
    private VideoView adViewStatisReporter;
    boolean dismissAd;
    private AdWebView cardHelper;
    private ViewBase clickView;
    private VideoModel adModel;
    /**
     * upRawX, upRawY, upX and upY hold the last ACTION_UP point recorded by dispatchTouchEvent, in
     * raw screen and view-local coordinates.
     */
    private int upRawX;
    private VideoModel secondaryVideoModel;
    private int upRawY;
    /**
     * Same object as adItem, because bindAd assigns both together; different methods read one name
     * or the other.
     */
    AdItem2 adModel2;
    private int upX;
    private boolean completedOnce;
    private NativeText labelText;
    private int mPlayProgressPercent;
    private NativeImage bgImage;
    private boolean isCloseVisible;
    protected boolean fullScreen;
    private boolean isFinishedOnce;
    private ViewBase actionView;
    private AdEndCardManager cardView;
    boolean hidden;
    private InteractionPresenter imageLoader;
    private ViewBase closeButton;
    private int mMaxDuration;
    /**
     * Set by the first reportAdAction or reportJump. Together with isCloseAfterError, it decides
     * whether later clicks recompute that flag. reportPlayProgress sends its overdue event only
     * while it is still false.
     */
    private boolean hasReported;
    private boolean cardShown;
    /**
     * Popup built by showPopupIfNeeded. getPopupView returns this field, so removePopup detaches
     * it and releases its animators. setPopupView writes the separate popupView field, not this
     * one.
     */
    private AdPopupView callbackHolder;
    boolean isAppAd;
    private boolean clickedFlag;
    private boolean actionTriggered;
    /**
     * When true, onWindowFocusChanged resumes the controller on regained focus, and pausePlayback
     * replays it and seeks to durationMs. Both clear the flag after acting.
     */
    private boolean isActive;
    /**
     * Recomputed by reportAdAction and reportJump. Trace: a first click with triggerType 1001 sets
     * it true. A later click with triggerType 3 recomputes it to false. From then on hasReported
     * is true and the flag is false, so later clicks never set it again.
     */
    private boolean isCloseAfterError;
    private boolean autoJump;
    private boolean closePlayback;
    private boolean isSplash;
    private boolean hideOverlay;
    /**
     * Set by handleAdLoaded when the end state is shown. resumeVideo then keeps the button view
     * hidden and finishes the countdown, createConfig picks the finished page, onViewClick stops
     * requiring endCardHelper to be visible, and resetState resets the overlay display.
     */
    private boolean finishedFlag;
    private int mSkipDelay;
    /**
     * Incremented by the two-argument handleClick. buildReportParams adds it to the report when
     * needPositionParams is set on the click.
     */
    private int clickCount;
    private int volume;
    private long elapsed;
    private ViewBase overlayView;
    boolean hasCompleted;
    private SwipeTouchListener eventReporter;
    private boolean isRewardSent;
    /**
     * Read where adController is missing. startProgressTimer and onPlayComplete use it as the
     * position, openDetailPage uses it as the play time, reportPlayProgress divides it into
     * seconds, and pausePlayback seeks to it.
     */
    long durationMs;
    private String adToken;
    /**
     * Timer from setupCountdown. handleInteraction pauses and resumes it with focus and dialogs,
     * and stopCountDown cancels it and sets it to null. Calling stopCountDown again when it is
     * null does nothing.
     */
    private AdCountDownTimer countDownTimer;
    private boolean isShown;
    private long playTime;
    private boolean hasPlayed;
    /**
     * bindAd sets it to -999. checkReward and setupDialog act only when it is 1. It is also passed
     * into exposure and card-error reports.
     */
    protected int currentIndex;
    private ViewBase contentView;
    protected boolean layerVisible;
    ViewBase templateView;
    private boolean exitAnimating;
    private TemplateLayerView webLayerView;
    private TemplateLayerView interactiveLayerView;
    /**
     * True while a dialog or the interactive layer holds playback. pauseForDialog and
     * onInteractionStart set it, and resumeFromDialog and onInteractionEnd clear it.
     * checkPlaybackState skips its final pausePlayback while it is set.
     */
    private boolean isInteractive;
    boolean videoStarted;
    private InteractiveVideoLayer interactiveLayer;
    private ViewBase bannerView;
    /**
     * Last raw touch point from dispatchTouchEvent. onAutoClick sets it to -999 for both axes.
     * Web, widget and convert clicks copy it into their click data.
     */
    private int touchX;
    private ViewBase frameView;
    private ViewBase buttonTextView;
    private boolean hasLayer;
    private NativeImage coverImage;
    protected boolean isTimeout;
    private ViewBase logoView;
    private boolean isPrepared;
    boolean isCompleted2;
    private int touchY;
    private boolean webLoaded;
    boolean dismissed;
    /**
     * Marks a user click. onAdClicked sets it on clicks, and showPopupIfNeeded sets it when
     * showing the popup, so the popup is built only once. resumeVideo does not restart the player
     * while it is true, and verifyReward reports it as interaction.
     */
    private boolean isClicked;
    private boolean isSoundEnabled;
    private boolean isDownloaded;
    private boolean isStopped;
    private boolean isReported;
    private boolean isHandled;
    boolean videoEnded;
    protected long shownAt;
    private boolean isReporting;
    /**
     * Must be true for checkReward to grant the reward, and selects the rewarded title in
     * setupDialog. Within this class only the setFirstFrame accessor writes it.
     */
    private boolean isFirstFrame;
    /**
     * triggerType of the last reported click. buildReportParams and the isCloseAfterError update
     * treat the values 1001 and 1002 specially.
     */
    private int progress;
    private boolean endCardPending;
    private AdBinder<AdItem2> adViewHolder;
    /**
     * Last progress position in ms, saved by onVideoProgress until completed is set.
     * refreshProgress and onPlayComplete read it when no controller is present.
     */
    long positionMs;
    protected boolean foreground;
    private boolean isReady;
    protected int sceneType;
    private ViewBase mainView;
    private boolean webCardShown;
    private EndCardView endCardView;
    private AdStyleConfig styleConfig;
    private ViewBase coverView2;
    private boolean isCountingDown;
    protected boolean isReplay;
    private boolean isCardViewShown;
    private ViewBase closeView2;
    private ViewBase buttonView;
    boolean completionReported;
    private boolean hasStarted;
    private int closeDelay2;
    private int adPosition;
    private boolean hasResumed;
    private boolean isAutoClosed;
    /**
     * Set once by checkReward. After that, handleProgress, showPopupIfNeeded and checkReplay stop
     * acting, so no popup or replay close image appears once the reward is verified.
     */
    volatile boolean rewardVerified;
    private boolean isPlayFinished;
    boolean isFullScreen;
    private boolean isPreloaded;
    private boolean isPendingShow;
    private AdActionDialog.DialogListener mDialogListener;
    private boolean isExpanded;
    private String pendingText;
    private int countdown;
    private String logKey;
    /**
     * Read through canRewardOnError: a non-render video error grants the reward only while it is
     * true. handleInteraction also switches focus changes to the global reward timer, instead of
     * countDownTimer, while it is set.
     */
    private boolean isRewardPending;
    private long lastTime;
    protected boolean isCoverEnabled;
    private ViewBase rootItemView;
    protected boolean hasMaterialVideo;
    ViewBase coverLayout;
    private int skipRatio;
    private ActionGuide actionGuide;
    protected boolean isClickAreaEnabled;
    private VideoModel portraitVideo;
    private int adIndex;
    private VideoModel landscapeVideo;
    private int adCount;
    private ViewBase headerView;
    private boolean isEnded;
    InteractiveHelper interactiveHelper;
    protected boolean isSplitMode;
    private boolean coverActionPending;
    private ViewBase footerView;
    private EndCardManager mediaLayout;
    TouchLayer touchLayer;
    protected boolean isLandscapeVideo;
    boolean isNativeAd;
    private boolean isOnlyClick;
    private boolean isAttached;
    private boolean isDetached;
    private boolean isWebVisible;
    private AdPopupView popupView;
    private boolean isSkipEnabled;
    private boolean isRunning;
    private boolean isEndCard3;
    private boolean webFinished;
    private boolean webStarted;
    volatile boolean isVideoPlaying;
    private boolean isReportedShow;
    /**
     * Seconds taken from ad info. When it is above zero, startPlaybackInternal delays
     * finishCountdown by delaySeconds * 1000 ms, so 3 gives 3000 ms.
     */
    private long delaySeconds;
    private boolean isEndCard;
    private int reportDelay;
    private boolean hasBottomBar;
    protected long playedTime;
    public int adType;
    private boolean isAdLoaded;
    /**
     * Set when the required play time is unknown (minPlayTime of 0 or less for adType 1), and by
     * updateCountdown once the countdown ends. updateCountdown then shows completed or skip text
     * and may call verifyReward(1).
     */
    private boolean isDurationUnknown;
    /**
     * Required play time in seconds. bindAd takes it from ad info, using the landscape value for
     * landscape video, or from RewardExtraInfo when adType is 1. updateCountdown caps it by the
     * video length, and onInteractionTime subtracts interaction seconds from it.
     */
    private int minPlayTime;
    /**
     * Seconds left, written by updateCountdown as total minus elapsed. updateMediaState zeroes it
     * in its loaded-ad branch.
     */
    private volatile long playProgress;
    private AdContainer<AdItem2> containerView;
    long recordTime;
    private LayerController layerController;
    protected boolean extraEnabled;
    private VideoModel endVideoModel;
    private int errorExtra;
    private int statusCode;
    private boolean useAltConfig;
    CardImageView imageHelper;
    protected boolean isImageLoaded;
    boolean ready;
    private int videoType;
    private boolean isLoaded;
    private boolean isInfoVisible;
    /**
     * Stays 0 until the setupCountdown timer finishes, then becomes 1. verifyReward only proceeds
     * at 0. At 1, click handlers run checkReward first, and resumePlay shows the end view.
     */
    public int mCountdownStatus;
    /**
     * Marks that the reward threshold was crossed, so onVideoProgress finishes the countdown only
     * once. onVideoError also sets it, which stops the threshold check after an error.
     */
    private boolean rewardFlag;
    private ViewBase rootBase;
    /**
     * Moment the ad went invisible. onVisibilityChanged uses it to add the time away to
     * elapsedSeconds.
     */
    private long lastPauseTime;
    /**
     * Shared counter. onInteractionTime stores the interaction seconds here on the first report,
     * and onVisibilityChanged adds whole seconds spent away. Each path compares it with its own
     * required duration.
     */
    private int elapsedSeconds;

    /**
     * Sets defaults and builds every listener object before the context fields are stored. The
     * listeners read fields only when called, through RewardVideoView.this, so they see values
     * that bindAd sets later.
     */
    public RewardVideoView(Context context, AdViewContext adViewContext, int adType) {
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
        // Handler bound to the main looper, created before any listener can post to it.
        handler = new Handler(Looper.getMainLooper());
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
        feedbackDismissListener = new DialogInterface.OnDismissListener() {
            // On feedback-dialog dismiss, the icon image is reset to a drawable loaded by a
            // decoded resource name, then dialogDismissListener runs, which resumes playback
            // through resumeFromDialog.
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (RewardVideoView.getIconImage(RewardVideoView.this) != null) {
                    Drawable drawable = ResourceUtils.loadDrawable(RewardVideoView.this.hostContext,
                            StringDecoder.decode(new byte[]{}, 107));
                    RewardVideoView.getIconImage(RewardVideoView.this).setImageDrawable(drawable, true);
                }
                RewardVideoView.this.dialogDismissListener.onDismiss(dialog);
            }
        };
        // Central widget listener. Most methods follow one pattern: notify onAdClick, pause for a
        // dialog when displayMode is 1, mark the ad clicked, then pass the click to dispatchClick
        // (the five-argument handleClick) with downloadListener as the click scene.
        widgetClickListener = new AdWidgetClickListener() {
            // The stored touch point is cleared to -999 because an automatic click has no screen
            // position. The click is sent with action type 1, trigger type 3 and area 1.
            @Override
            public void onAutoClick(AdClickData clickData) {
                UnifiedVivoRewardVideoAdListener listener = RewardVideoView.this.rewardListener;
                if (listener != null) {
                    listener.onAdClick();
                }
                if (RewardVideoView.this.displayMode == 1) {
                    RewardVideoView.this.pauseForDialog();
                }
                RewardVideoView.onAdClicked(RewardVideoView.this);
                RewardVideoView.setTouchX(RewardVideoView.this, -999);
                RewardVideoView.setTouchY(RewardVideoView.this, -999);
                clickData.setActionType(1).setTriggerType(3);
                RewardVideoView.dispatchClick(RewardVideoView.this, null, clickData, false, 1,
                        RewardVideoView.getClickScene(RewardVideoView.this));
            }

            // Link clicks bypass dispatchClick. The ad is marked clicked, the click is reported
            // through reportAdAction with closeType -2, and DownloadUtils.dispatchClick then
            // handles it directly with downloadListener.
            @Override
            public void onLinkClick(View view, AdClickData clickData) {
                UnifiedVivoRewardVideoAdListener listener = RewardVideoView.this.rewardListener;
                if (listener != null) {
                    listener.onAdClick();
                }
                if (RewardVideoView.this.displayMode == 1) {
                    RewardVideoView.this.pauseForDialog();
                }
                RewardVideoView.onAdClicked(RewardVideoView.this);
                RewardVideoView.this.adItem.setClicked();
                clickData.setActionType(1);
                RewardVideoView.this.reportAdAction(view, clickData, false, StringDecoder.decode(new byte[]{}, 239), -2);
                Context viewContext = RewardVideoView.this.getContext();
                DownloadUtils.dispatchClick(clickData, viewContext, RewardVideoView.this.adItem,
                        RewardVideoView.getClickScene(RewardVideoView.this));
            }

            // Filters widget clicks. A click passes when its area is BUTTON or ICON, when its
            // interaction type is valid, or when performOpenLanding approves it. The checks
            // short-circuit, so performOpenLanding, which also writes the preloaded flag onto
            // clickData, runs only when the first three fail.
            @Override
            public void onWidgetClick(View view, AdClickData clickData) {
                String area = clickData.clickArea;
                boolean clickAllowed;
                if (!ClickArea.BUTTON.name().equals(area) && !ClickArea.ICON.name().equals(area)
                        && !InteractionType.isValid(clickData.interactionType)
                        && !RewardVideoView.performOpenLanding(RewardVideoView.this, RewardVideoView.this.adItem, clickData)) {
                    clickAllowed = false;
                } else {
                    clickAllowed = true;
                }
                // A filtered click still goes through while endCardEnabled is true; without a
                // reward listener nothing at all happens.
                if (RewardVideoView.this.rewardListener != null && (clickAllowed || RewardVideoView.this.endCardEnabled)) {
                    if (RewardVideoView.this.displayMode == 1) {
                        RewardVideoView.this.pauseForDialog();
                    }
                    RewardVideoView.onAdClicked(RewardVideoView.this);
                    // Registering clickCallback before dispatch lets later broadcast messages for
                    // this ad reach clickCallback.onMessage.
                    ClickHandler.register(RewardVideoView.this.adItem, RewardVideoView.this.clickCallback);
                    clickData.setRequestId(RewardVideoView.this.requestId)
                            .setPositionId(RewardVideoView.this.placementId)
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
                    // The extra report text depends on whether the end card is currently shown.
                    RewardVideoView.this.reportAdAction(view, clickData, false,
                            RewardVideoView.isEndCardShown(RewardVideoView.this) ? StringDecoder.decode(new byte[]{}, 226)
                            : StringDecryptor.decode(new byte[]{}, 23), -2);
                    Context viewContext = RewardVideoView.this.getContext();
                    DownloadUtils.dispatchClick(clickData, viewContext, RewardVideoView.this.adItem,
                            RewardVideoView.getClickScene(RewardVideoView.this));
                }
            }

            // Logo clicks use action type 4. Area 505 goes through dispatchClick and stores
            // closeType 2, which does not show the close image. Any other area goes through the
            // two-argument handleClick.
            @Override
            public void onLogoClick(View view, AdClickData clickData, int area) {
                AdTypeUtils.recordLogoClick(RewardVideoView.this.adItem);
                clickData.setActionType(4).setTriggerType(1);
                if (area == 505) {
                    RewardVideoView.dispatchClick(RewardVideoView.this, view, clickData, false, area,
                            RewardVideoView.getClickScene(RewardVideoView.this));
                    RewardVideoView.this.updateCloseState(2);
                } else {
                    RewardVideoView.callHandleClick(RewardVideoView.this, view, clickData);
                }
                UnifiedVivoRewardVideoAdListener listener = RewardVideoView.this.rewardListener;
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            // Dialog dismiss clears dialogShowing and then calls pausePlayback through
            // resumePlayback, which restarts the player and the bottom bar video.
            @Override
            public void onDialogDismiss() {
                RewardVideoView.this.dialogShowing = false;
                RewardVideoView.resumePlayback(RewardVideoView.this);
            }

            // Dialog show sets dialogShowing and pauses through pause(), which also pauses
            // countdown timers.
            @Override
            public void onDialogShow() {
                RewardVideoView.this.dialogShowing = true;
                RewardVideoView.pausePlayback(RewardVideoView.this);
            }

            // displayMode 0 closes at once. displayMode 1 shows the confirmation dialog from
            // setupDialog until rewarded is true, then closes. Any other mode ignores the close
            // click.
            @Override
            public void onCloseClick() {
                if (RewardVideoView.this.displayMode == 0) {
                    RewardVideoView.closeAd(RewardVideoView.this);
                }
                if (RewardVideoView.this.displayMode == 1) {
                    if (!RewardVideoView.this.rewarded) {
                        RewardVideoView.this.setupDialog();
                    } else {
                        RewardVideoView.closeAd(RewardVideoView.this);
                    }
                }
            }

            // Reports click type 1 or 3 during playback and 2 or 4 in the end card, the higher
            // value when isDownloaded is set, then pauses for every button click. Area 503 uses
            // action type 4. Area 538181924 also deactivates a controller that is playing and not
            // paused. Other areas use action type 1.
            @Override
            public void onButtonClick(View view, AdClickData clickData, int area) {
                if (RewardVideoView.this.inEndCard) {
                    AdShowUtils.reportClick(RewardVideoView.getViewContext(RewardVideoView.this), RewardVideoView.this.adItem,
                            RewardVideoView.isDownloaded(RewardVideoView.this) ? 4 : 2, 1);
                } else {
                    AdShowUtils.reportClick(RewardVideoView.getViewContext(RewardVideoView.this), RewardVideoView.this.adItem,
                            RewardVideoView.isDownloaded(RewardVideoView.this) ? 3 : 1, 1);
                }
                RewardVideoView.setClickArea(RewardVideoView.this, area);
                RewardVideoView.this.pauseForDialog();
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

            // Ignores clicks that are neither button nor area clicks unless fullAreaClickable is
            // set. For ad styles 2 through 5, the area is stored before dispatch.
            @Override
            public void onClick(View view, AdClickData clickData, int area) {
                if (!clickData.isButtonClick() && !clickData.isAreaClick() && !RewardVideoView.this.fullAreaClickable) {
                    return;
                }
                if (RewardVideoView.this.displayMode == 1) {
                    RewardVideoView.this.pauseForDialog();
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

            // Cover clicks are dispatched with zeroed offsets, the mute-event flag set, and 2 as
            // the value handleClick passes on to reportAdAction as closeType.
            @Override
            public void onCoverClick(View view, AdClickData clickData) {
                if (RewardVideoView.this.displayMode == 1) {
                    RewardVideoView.this.pauseForDialog();
                }
                clickData.setActionType(1).setTriggerType(1).setX(0).setY(0);
                RewardVideoView.dispatchClick(RewardVideoView.this, view, clickData, true, 2,
                        RewardVideoView.getClickScene(RewardVideoView.this));
            }

            // Install clicks report type 3 during playback and 4 in the end card. Area 503 goes
            // through dispatchClick and, in displayMode 0, stores closeType 2. Other areas go
            // through the two-argument handleClick with trigger type 2.
            @Override
            public void onInstallClick(View view, AdClickData clickData, int area) {
                if (RewardVideoView.this.displayMode == 1) {
                    RewardVideoView.this.pauseForDialog();
                }
                if (RewardVideoView.this.inEndCard) {
                    AdShowUtils.reportClick(RewardVideoView.getViewContext(RewardVideoView.this), RewardVideoView.this.adItem, 4, 1);
                } else {
                    AdShowUtils.reportClick(RewardVideoView.getViewContext(RewardVideoView.this), RewardVideoView.this.adItem, 3, 1);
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
                    RewardVideoView.callHandleClick(RewardVideoView.this, view, clickData);
                }
                UnifiedVivoRewardVideoAdListener listener = RewardVideoView.this.rewardListener;
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            // These callbacks are empty except onResume. videoMediaCallback forwards player events
            // here through getExtListener, so this is where extra per-event handling would receive
            // them.
            @Override
            public void onBufferingStart() {}

            @Override
            public void onVideoCacheFinished(int state) {}

            @Override
            public void onVideoError(int errorType, int extra, String message) {}

            @Override
            public void onVideoProgress(long position, long duration) {}

            @Override
            public void onVideoReplay() {}

            @Override
            public void onSkipClick() {}

            // Resumes through resumePlayback, which ends in pausePlayback restarting the player.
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
        // Decides what a download-utility click does to playback.
        downloadListener = new DownloadUtils.DownloadListener() {
            // While the video is playing, the detail page opens through resumeAfterClick.
            // Otherwise startPlaybackInternal runs through closeAfterClick.
            @Override
            public void onClick(AdItem2 item) {
                if (RewardVideoView.isPlaying(RewardVideoView.this)) {
                    RewardVideoView.resumeAfterClick(RewardVideoView.this, false, 1);
                } else {
                    RewardVideoView.closeAfterClick(RewardVideoView.this, false, 1);
                }
            }

            // Returns true when the click is handled here. While playing, the detail page is
            // opened. A download ad marks the app as left and runs startPlaybackInternal.
            // Otherwise the install-type checks are tried and the method returns false when none
            // match.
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
                        && !AdLaunchUtils.isAppInstalled(RewardVideoView.getViewContext(RewardVideoView.this), appInfo.getPackageName())) {
                    RewardVideoView.setLeaveApp(RewardVideoView.this, true);
                    RewardVideoView.closeAfterClick(RewardVideoView.this, false, 1);
                    return true;
                }
                return false;
            }
        };
        // Forwards only AdButtonView and PlayerClickView clicks, with x and y zeroed, to
        // widgetClickListener.onAreaClick. Other views, a missing ad item and null click data are
        // ignored.
        adCallback = new AdClickCallback() {
            @Override
            public void onClick(View view, AdClickData clickData) {
                if (RewardVideoView.this.widgetClickListener != null && RewardVideoView.this.adItem != null && clickData != null
                        && (view instanceof AdButtonView || view instanceof PlayerClickView)) {
                    clickData.setX(0).setY(0);
                    RewardVideoView.this.widgetClickListener.onAreaClick(view, clickData);
                }
            }
        };
        // Pauses on every dialog show. While reportFlag is set, it sends one show report using the
        // video config id when the ad has one. The flag is cleared even when nothing was reported.
        dialogShowListener = new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                RewardVideoView.this.pauseForDialog();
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
        // Resumes playback through resumeFromDialog, which also clears isInteractive.
        dialogDismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                RewardVideoView.this.resumeFromDialog();
            }
        };
        // Receives player events. bindViews registers it with the player widget, and applyAdInfo
        // gives it to interactiveHelper. It translates them into listener callbacks, reports,
        // countdown updates and reward state.
        videoMediaCallback = new VideoMediaCallback() {
            // Makes the near-end refresh post only once per callback object, even though
            // onVideoProgress fires many times in the last 500 ms.
            boolean delayScheduled = false;
            Runnable progressRunnable = new Runnable() {
                @Override
                public void run() {
                    RewardVideoView.updatePlayState(RewardVideoView.this);
                }
            };

            // Error order: mark the reward threshold reached and the video errored, refresh
            // overlay text, cancel the countdown, and notify mediaListener with the decoded code.
            // Then record the position, flag a network error when offline, forward to the widget
            // listener, report with the player's error URLs, and show the end view. The reward
            // decision is posted afterwards.
            @Override
            public void onVideoError(int errorType, int extra, String message) {
                RewardVideoView.setRewardReached(RewardVideoView.this, true);
                RewardVideoView.setVideoError(RewardVideoView.this, true);
                RewardVideoView.updatePlayState(RewardVideoView.this);
                RewardVideoView.this.stopCountDown();
                MediaListener listener = RewardVideoView.this.mediaListener;
                if (listener != null) {
                    listener.onVideoError(new VivoAdError(ErrorMessages.decodeCode(errorType), message));
                }
                PlayerController controller = RewardVideoView.this.adController;
                if (controller != null) {
                    RewardVideoView.this.currentPosition = controller.getCurrentPosition();
                }
                // Being offline when the error arrives sets hasError through setNetworkError.
                if (NetworkUtils.isOffline(RewardVideoView.this.getContext())) {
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
                RewardVideoView.this.showEndView();
                // Runs on the main handler. A render exception grants the reward once if rewarded
                // is still false. Any other error grants it only when canRewardOnError is true,
                // and always shows a toast. The reward report flag is true when the video started
                // or the end card rendered.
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
                            Toast.makeText(RewardVideoView.getViewContext(RewardVideoView.this),
                                    StringDecryptor.decode(new byte[]{}, 174), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            // Replay resets the stall counter and shows the countdown at position 0, so both the
            // stall check and the countdown restart from the beginning.
            @Override
            public void onVideoReplay() {
                RewardVideoView.resetProgress(RewardVideoView.this);
                RewardVideoView.this.updateProgress(0L);
                RewardVideoView.updatePlayState(RewardVideoView.this);
                if (RewardVideoView.getExtListener(RewardVideoView.this) != null) {
                    RewardVideoView.getExtListener(RewardVideoView.this).onVideoReplay();
                }
            }

            // Completion sets completed first, so later progress callbacks stop saving positions.
            // It shows the countdown at position 0, then runs onPlayComplete for the end report
            // and checkReward.
            @Override
            public void onVideoCompletion() {
                RewardVideoView.setVideoCompleted(RewardVideoView.this, true);
                RewardVideoView.this.completed = true;
                RewardVideoView.this.updateCountdown(0L);
                RewardVideoView.this.onPlayComplete();
                if (RewardVideoView.getExtListener(RewardVideoView.this) != null) {
                    RewardVideoView.getExtListener(RewardVideoView.this).onVideoCompletion();
                }
            }

            // Forwards the pause to mediaListener and to the widget listener.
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

            // Forwards the resume to mediaListener as onVideoPlay and to the widget listener.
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

            // Order of work: record the start time, tell the controller and listeners, report the
            // show according to renderSource, and send exposure through reportClick. VIDEO_START
            // is sent once, the countdown starts in displayMode 0 before any reward, and
            // startProgressTimer begins polling last.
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
                // With renderSource 0, video start is the moment of onAdShow. showStartTime is
                // recorded here, and reportAdAction later measures click time from it.
                if (RewardVideoView.getRenderMode(RewardVideoView.this) == 0) {
                    RewardVideoView.this.showStartTime = System.currentTimeMillis();
                    UnifiedVivoRewardVideoAdListener rewardVideoListener = RewardVideoView.this.rewardListener;
                    if (rewardVideoListener != null) {
                        rewardVideoListener.onAdShow();
                    }
                }
                // With a skip delay of 0, the close image is shown as soon as playback starts
                // instead of waiting for onVideoProgress.
                if (RewardVideoView.getSkipDelay(RewardVideoView.this) == 0) {
                    RewardVideoView.this.updateCloseState(1);
                }
                RewardVideoView.reportStart(RewardVideoView.this, RewardVideoView.this.adItem);
                AdReportUtils.reportVideoStart(RewardVideoView.this.adItem, RewardVideoView.this.requestId,
                        RewardVideoView.this.placementId, String.valueOf(ReportScene.CURRENT));
                // hasReportedStart makes VIDEO_START fire only once, even if the video starts
                // again after a replay.
                if (!RewardVideoView.isStartReported(RewardVideoView.this)) {
                    RewardVideoView.setStartReported(RewardVideoView.this, true);
                    AdEventReporter.report(RewardVideoView.this.adItem, EventType.VIDEO_START, -999, -999, -999, -999, -999, -999, -999, -999, RewardVideoView.this.requestId, -999, null);
                }
                if (RewardVideoView.getRenderMode(RewardVideoView.this) == 2) {
                    RewardVideoView.reportShow(RewardVideoView.this);
                }
                if (RewardVideoView.getExtListener(RewardVideoView.this) != null) {
                    RewardVideoView.getExtListener(RewardVideoView.this).onVideoStart();
                }
                // The countdown is only set up before the reward, outside the end card, and in
                // displayMode 0.
                if (!RewardVideoView.this.rewarded) {
                    if (!RewardVideoView.this.inEndCard && RewardVideoView.this.displayMode == 0) {
                        RewardVideoView.this.setupCountdown(RewardVideoView.this.adItem);
                    }
                }
                RewardVideoView.afterVideoStart(RewardVideoView.this);
            }

            // Runs on every progress tick. It stores position and duration, handles the last 500
            // ms, checks for a stall, and updates the close image and the countdown. It then
            // checks the reward threshold and the timed end card, saves the position, forwards to
            // the widget listener, and runs the popup check with whole seconds.
            @Override
            public void onVideoProgress(long position, long duration) {
                RewardVideoView.this.currentPosition = (int) position;
                RewardVideoView.this.videoDuration = duration;
                // Within 500 ms of the end, for example position 29600 of 30000, the ad is marked
                // near end and an overlay refresh is posted 500 ms later, once.
                if (duration - position <= 500L) {
                    RewardVideoView.markNearEnd(RewardVideoView.this);
                    if (!this.delayScheduled) {
                        this.delayScheduled = true;
                        RewardVideoView.this.postDelayed(this.progressRunnable, 500L);
                    }
                }
                RewardVideoView.addProgressCount(RewardVideoView.this, 1);
                // Every checkInterval-th callback, the 5th, 10th and 15th with the default 5,
                // compares the position with the one saved at the previous check.
                if (RewardVideoView.getProgressCount(RewardVideoView.this) % RewardVideoView.getCheckInterval(RewardVideoView.this) == 0) {
                    // position barely moved since the last check: playback is treated as stuck
                    if (Math.abs(RewardVideoView.getLastCheckPosition(RewardVideoView.this) - position) < 1000L) {
                        // On a stall, timers are released, mediaListener receives error 40221, the
                        // player stops, and the stuck and load-failed flags are set.
                        // handlePlayError then chooses between verifyReward and the countdown. The
                        // return skips the rest of this tick.
                        RewardVideoView.this.releaseResources();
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
                    // Saved only when the check passes, so the next comparison uses this tick's
                    // position.
                    RewardVideoView.setLastCheckPosition(RewardVideoView.this, position);
                }
                // Integer division truncates, so 6999 ms gives 6; with skipDelay 6 the close image
                // appears from 6000 ms on.
                long nowSecond = position / 1000L;
                if (nowSecond >= RewardVideoView.getSkipDelay(RewardVideoView.this)) {
                    RewardVideoView.this.updateCloseState(1);
                }
                RewardVideoView.this.updateProgress(position);
                String extraInfo = StringDecryptor.decode(new byte[]{}, 8) + nowSecond
                        + StringDecryptor.decode(new byte[]{}, 221) + RewardVideoView.getSkipDelay(RewardVideoView.this);
                LogUtil.log(StringDecryptor.decode(new byte[]{}, 249), extraInfo);
                // Adding 1000 ms to the position crosses the threshold one second early; the
                // completionPercent field has a worked value. rewardFlag keeps this block to a
                // single run.
                if (!RewardVideoView.isRewardReached(RewardVideoView.this)
                        && (float) (1000L + position) / duration > RewardVideoView.getRewardPercent(RewardVideoView.this) / 100.0F) {
                    RewardVideoView.setRewardReached(RewardVideoView.this, true);
                    // Both branches end in finishCountdown; the displayMode check only matters
                    // when rewarded is already true.
                    if (RewardVideoView.this.rewarded) {
                        if (RewardVideoView.this.displayMode == 0) {
                            CountdownViewController countdown = RewardVideoView.this.mEndCardController;
                            if (countdown != null) {
                                countdown.finishCountdown();
                            }
                        }
                    } else {
                        RewardVideoView.this.mEndCardController.finishCountdown();
                    }
                }
                // Timed end card: once nowSecond reaches closeDelay and the end card is not yet
                // enabled, it is enabled in place if it is loaded. Otherwise the blocked case is
                // reported and startPlaybackInternal shows the end state.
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
                                    // The end-card countdown becomes clickable only when the
                                    // template's dynamic condition reports the controller as
                                    // clickable.
                                    if (RewardVideoView.this.mEndCardController != null && RewardVideoView.this.adController != null
                                            && RewardVideoView.getTemplateModel(RewardVideoView.this) != null
                                            && RewardVideoView.getTemplateModel(RewardVideoView.this).getTemplate() != null
                                            && RewardVideoView.getTemplateModel(RewardVideoView.this).getTemplate().getDynamicCondition() != null) {
                                        RewardVideoView.setEndCardClickable(RewardVideoView.this,
                                                RewardVideoView.getTemplateModel(RewardVideoView.this).getTemplate().getDynamicCondition()
                                                        .isClickable(RewardVideoView.this.adController));
                                        if (RewardVideoView.isEndCardClickable(RewardVideoView.this)) {
                                            RewardVideoView.this.mEndCardController.setCountdownClickable(true);
                                        }
                                    }
                                }
                            }
                            // When the ad has a layer, the cover layer is shown as the end-card
                            // animation.
                            if (RewardVideoView.hasEndCardAnimation(RewardVideoView.this)) {
                                RewardVideoView.playEndCardAnimation(RewardVideoView.this);
                            }
                        } else {
                            AdReportUtils.reportRewardBlocked(RewardVideoView.this.adItem, RewardVideoView.this.requestId, 2, 1);
                            RewardVideoView.showEndCard(RewardVideoView.this);
                        }
                    }
                }
                // positionMs stops updating once completed is set.
                if (!RewardVideoView.isPositionLocked(RewardVideoView.this)) {
                    RewardVideoView.savePosition(RewardVideoView.this, position);
                }
                if (RewardVideoView.getExtListener(RewardVideoView.this) != null) {
                    RewardVideoView.getExtListener(RewardVideoView.this).onVideoProgress(position, duration);
                }
                RewardVideoView.setPlayedSeconds(RewardVideoView.this, (int) nowSecond);
                RewardVideoView.this.handleProgress(nowSecond);
            }

            // A non-zero cache state reloads the player while retryCount is above zero; otherwise
            // it sets hasError. The count itself is not changed here.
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

            // The buffering report is sent once per view through isReported, with the controller's
            // load time, or 0 without a controller.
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
        // Callbacks from the web layer. Clicks are posted to the view's message queue so that
        // click handling runs on the UI thread.
        adWebCallback = new AdWebCallback() {
            @Override
            public void onWebClick(int sourceType, AdClickData adClickData) {
                RewardVideoView.this.post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        // sourceType 1 is handled as an attributed click through the two-argument
                        // handleClick. Any other source goes to widgetClickListener.onWidgetClick
                        // with zeroed offsets. Both use the stored touch point and the WIDGET
                        // area.
                        if (sourceType == 1) {
                            AttributedAdView view = new AttributedAdView(RewardVideoView.getViewContext(RewardVideoView.this));
                            adClickData.setClickX(RewardVideoView.getTouchX(RewardVideoView.this))
                                    .setClickY(RewardVideoView.getTouchY(RewardVideoView.this))
                                    .setView(view)
                                    .setClickArea(ClickArea.WIDGET.name());
                            RewardVideoView.callHandleClick(RewardVideoView.this, RewardVideoView.getAdView(RewardVideoView.this), adClickData);
                        } else if (RewardVideoView.this.widgetClickListener != null) {
                            PlainBaseView view = new PlainBaseView(RewardVideoView.getViewContext(RewardVideoView.this));
                            adClickData.setClickX(RewardVideoView.getTouchX(RewardVideoView.this))
                                    .setClickY(RewardVideoView.getTouchY(RewardVideoView.this))
                                    .setX(0.0)
                                    .setY(0.0)
                                    .setView(view)
                                    .setClickArea(ClickArea.WIDGET.name());
                            RewardVideoView.this.widgetClickListener.onWidgetClick(RewardVideoView.getAdView(RewardVideoView.this), adClickData);
                        }
                    }
                });
            }

            // Closing the page resumes playback when it was paused for the end card, then posts
            // startPlaybackInternal(false, 1) through showEndCard.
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
        // Same pause and resume pair as the widget listener's dialog callbacks, but resume goes
        // through resumeFromDialog so isInteractive is also cleared.
        dialogListener = new DialogListener() {
            @Override
            public void dismiss() {
                RewardVideoView.this.dialogShowing = false;
                RewardVideoView.this.resumeFromDialog();
            }

            @Override
            public void onShow() {
                RewardVideoView.this.dialogShowing = true;
                RewardVideoView.this.pauseForDialog();
            }
        };
        // Acts on the first pre-draw only, because it removes itself first. It reports the show
        // when renderSource is 3, always reports the render, and returns true so drawing
        // continues.
        preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                RewardVideoView.this.getViewTreeObserver().removeOnPreDrawListener(RewardVideoView.getPreDrawListener(RewardVideoView.this));
                if (RewardVideoView.getRenderMode(RewardVideoView.this) == 3) {
                    RewardVideoView.reportShow(RewardVideoView.this);
                }
                AdReportUtils.reportRender(RewardVideoView.this.adItem, RewardVideoView.this.renderSource);
                return true;
            }
        };
        // Only records closeType -1 through updateCloseState, because only state 1 shows the close
        // image. destroy removes it from the thread queue.
        countdownRunnable = new SafeRunnable() {
            @Override
            public void safelyRun() {
                RewardVideoView.this.updateCloseState(-1);
            }
        };
        // Handles broadcast messages for registered clicks. For ad styles 3 to 5 they are ignored
        // until isDownloaded is set, and every message is ignored once closing is set. Otherwise
        // ClickHandler processes the message when the view's context is an Activity.
        clickCallback = new ClickCallback() {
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
                if (RewardVideoView.getViewContext(RewardVideoView.this) instanceof Activity) {
                    ClickHandler.handleMessage(message, RewardVideoView.this.adItem, (Activity) RewardVideoView.getViewContext(RewardVideoView.this));
                }
            }
        };
        // context and hostContext both hold the constructor context; the listeners above read them
        // only when called, which is after this assignment.
        this.context = context;
        this.hostContext = context;
        this.adViewContext = adViewContext;
        this.mAdType = adType;
        // adType 45 hides the cover; every other type shows it.
        if (adType == 45) {
            this.hideCover = true;
        } else {
            this.hideCover = false;
        }

        // The helper used by notifyViewListener, showTip and notifyClose, the dialog holder shown
        // by setupDialog, and the bottom bar controller are created last. viewListener and
        // adViewList are private and are not reassigned later in the class.
        this.viewListener = new AdViewHelper(context);
        this.adViewList = new DefaultViewHolder(context);
        this.bottomBarView = new AdViewController(context);
    }

    public static int getPlayTimeout(RewardVideoView view) {
        return view.mPlayTimeout;
    }

    public static boolean isVideoStarted(RewardVideoView view) {
        return view.isVideoStarted;
    }

    public static void handleComplete(RewardVideoView view) {
        view.onPlayComplete();
    }

    /**
     * Shuts the scheduler down; if startProgressTimer has not created one yet, the field is null
     * and this throws NullPointerException.
     */
    public static void cancelScheduler(RewardVideoView view) {
        view.scheduledExecutor.shutdown();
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
        return view.handler;
    }

    /**
     * Runs checkReward, which grants the reward only once and only when currentIndex is 1 and
     * isFirstFrame is set.
     */
    public static void notifyReward(RewardVideoView view) {
        view.checkReward();
    }

    public static int getVolume(RewardVideoView view) {
        return view.volume;
    }

    /**
     * Returns downloadListener; getClickScene returns the same object.
     */
    public static DownloadUtils.DownloadListener getImageLoadListener(RewardVideoView view) {
        return view.downloadListener;
    }

    public static int getClickCount(RewardVideoView view) {
        return view.clickCount;
    }

    public static long getElapsed(RewardVideoView view) {
        return view.elapsed;
    }

    public static int getSkipDelay(RewardVideoView view) {
        return view.skipDelay;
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
        return view.adViewContext;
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

    /**
     * Shows btnView through showBtnView.
     */
    public static void updateView(RewardVideoView view) {
        view.showBtnView();
    }

    public static String getAdViewTag(RewardVideoView view) {
        return view.adViewTag;
    }

    public static void startPlay(RewardVideoView view) {
        view.resumeVideo();
    }

    public static ViewBase getClickView(RewardVideoView view) {
        return view.clickView;
    }

    public static void onPause(RewardVideoView view) {
        view.pause();
    }

    /**
     * Closes through closeAd(false), which sends the close report rather than the skip report.
     */
    public static void handleClose(RewardVideoView view) {
        view.closeAdQuietly();
    }

    public static void updateLayout(RewardVideoView view) {
        view.showLayoutView();
    }

    public static ScheduledExecutorService getScheduler(RewardVideoView view) {
        return view.scheduledExecutor;
    }

    /**
     * Wires the interaction presenter when actionView is an InteractiveView and the creative's
     * video URL has a secondary cache entry. Missing ad data, a missing cache entry, a missing
     * VafContext or a missing ViewManager ends the method early.
     */
    private void getActionView() {
        if (this.actionView == null) {
            return;
        }
        if (this.adModel2 == null || this.adModel2.getAdMaterial() == null || this.adModel2.getAdMaterial().getCreative() == null) {
            return;
        }
        if (actionView instanceof InteractiveView) {
            String videoUrl = this.adModel2.getAdMaterial().getCreative().getVideoUrl();
            if (!CacheManager.getInstance().hasSecondary(videoUrl)) {
                return;
            }
            // endCardHelper is assigned before the VafContext and ViewManager checks, so an early
            // return below leaves it set without a presenter.
            this.endCardHelper = (InteractiveView) this.actionView;
            VafContext context = this.adViewContext.getVafContext();
            if (context == null) {
                return;
            }
            ViewManager viewManager = context.getViewManager();
            if (viewManager == null) {
                return;
            }
            float scale = this.adViewContext.getScale();
            AdCreative creative = null;
            // The close button gets a SwipeTouchListener only for a video creative with a playable
            // video and play info, or for an interactive creative; otherwise it is hidden.
            if (this.closeButton != null) {
                AdMaterial material = this.adModel2.getAdMaterial();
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

                    // This view is registered as the click listener, so swipe results come back
                    // here.
                    this.eventReporter.setClickListener(this);
                    this.eventReporter.setVafContext(context);
                    this.eventReporter.setScale(scale);
                } else {
                    this.closeButton.setVisibility(2);
                }
            }
            // The presenter receives the swipe listener (null if none was created),
            // widgetClickListener and this view as view listener, and is then handed to
            // endCardHelper.
            this.imageLoader = new InteractionPresenter(this.context, this.adModel2, (InteractiveView) actionView, closeButton);
            this.imageLoader.setTouchListener(eventReporter);
            this.imageLoader.setClickListener(widgetClickListener);
            this.imageLoader.setViewListener(this);
            this.imageLoader.setVafContext(context);
            this.imageLoader.setViewManager(viewManager);
            this.imageLoader.setInteractionParams(scale, creative);
            this.endCardHelper.setInteractionPresenter(this.imageLoader);
            // actionView and the close button become visible only after the presenter is attached.
            actionView.setVisibility(1);
            if (this.closeButton != null) {
                this.closeButton.setVisibility(1);
            }
        }
    }

    /**
     * Returns the creative of adModel2, or null when the ad or its material is missing;
     * reportClick passes it to the exposure reports.
     */
    private AdCreative getActiveButton() {
        AdMaterial material = this.adModel2 != null ? this.adModel2.getAdMaterial() : null;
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
        return view.preDrawListener;
    }

    public static int getPlayProgressPercent(RewardVideoView view) {
        return view.mPlayProgressPercent;
    }

    /**
     * Updates the countdown with the last saved positionMs.
     */
    public static void refreshProgress(RewardVideoView view) {
        view.updateCountdown(view.positionMs);
    }

    public static int getDisplayMode(RewardVideoView view) {
        return view.displayMode;
    }

    public static AdPopupView getCallbackHolder(RewardVideoView view) {
        return view.callbackHolder;
    }

    public static int getUpY(RewardVideoView view) {
        return view.upY;
    }

    public static boolean isInitialized(RewardVideoView view) {
        return view.isInitialized;
    }

    public static int getUpX(RewardVideoView view) {
        return view.upX;
    }

    public static boolean isFinishedOnce(RewardVideoView view) {
        return view.isFinishedOnce;
    }

    public static int getUpRawY(RewardVideoView view) {
        return view.upRawY;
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
        return view.dialogShowListener;
    }

    public static int getUpRawX(RewardVideoView view) {
        return view.upRawX;
    }

    public static boolean isDestroyed(RewardVideoView view) {
        return view.isDestroyed;
    }

    /**
     * Sends an empty click through notifyDisplay, which does nothing once isFinished is set.
     */
    public static void handleClick(RewardVideoView view) {
        view.notifyDisplay(view, new AdClickData());
    }

    public static void showCloseButton(RewardVideoView view) {
        view.showCloseButton();
    }

    public static AdWebView getCardHelper(RewardVideoView view) {
        return view.cardHelper;
    }

    /**
     * Children handle the event first. The raw position of every event is then stored so later
     * click handlers can read the last touch, and ACTION_UP also stores the release point in raw
     * and view coordinates.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        touchX = (int) ev.getRawX();
        touchY = (int) ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // 松开时实时记录点击坐标
                upRawX = (int) ev.getRawX();
                upRawY = (int) ev.getRawY();
                upX = (int) ev.getX();
                upY = (int) ev.getY();
        }
        return handled;
    }

    /**
     * Collects info for the numbered buttons under btnView and under the bottom bar's root. It
     * returns null, not an empty array, when nothing was found.
     */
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

    /**
     * Looks up two close views by decoded names. Unlike getBtnCompntInfos, it returns an empty
     * array when neither exists.
     */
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

    /**
     * The pre-draw listener is added on every attach and removed on detach; it also removes itself
     * after the first draw, so show reporting through it happens at most once per attach.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    /**
     * Passes focus to the card manager. On regained focus, a controller marked isActive is resumed
     * and the flag cleared. Countdown timers pause or resume through handleInteraction in both
     * directions.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        isWindowFocused = hasWindowFocus;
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

    /**
     * Pauses the player and the bottom bar, mutes the bottom bar, sets isClosed and pauses
     * countdown timers. It then calls videoMediaCallback.onVideoPause, which forwards the pause to
     * mediaListener and the widget listener.
     */
    @Override
    public void pause() {
        if (this.adController != null) {
            this.adController.pause();
        }
        bottomBarView.pauseVideo();
        bottomBarView.setVideoMuted(true);
        isClosed = true;
        handleInteraction(false);
        videoMediaCallback.onVideoPause();
    }

    // Builds the interactive video layer inside the cover container and wires its callbacks.
    private void initInteractiveLayer() {
        if (!AdUtils.supportsInteraction(this.adModel2)) {
            return;
        }
        // A mismatch between the device orientation and the ad config's orientation reports a
        // layer failure and skips the layer entirely.
        if (DeviceUtils.getOrientation(getContext()) != this.adModel2.getAdConfig().getOrientation()) {
            AdReportUtils.reportLayerFailure(this.adModel2, this.requestId, 3, 2);
            return;
        }
        // The layer autoplays only when ad info exists and asks for autoplay.
        boolean autoPlay = this.adModel2.getAdInfo() != null && this.adModel2.getAdInfo().isAutoPlay();
        if (this.coverView != null) {
            AdItem2 adItem = this.adModel2;
            if (adItem != null && adItem.getWebInfo() != null && this.adViewContext.getVafContext() != null) {
                // Built from the cover view's cache with layer type 2. The checks that follow only
                // decide whether it is attached to the cover layout.
                this.interactiveLayerView = (TemplateLayerView) new TemplateLayerView.Builder().setLayerType(2).setAutoPlay(autoPlay)
                        .build(this.adViewContext.getVafContext(), this.coverView.getViewCache());
                if (this.adViewContext != null && this.adViewContext.getVafContext() != null
                        && this.adViewContext.getVafContext().getViewManager() != null
                        && this.adViewContext.getVafContext().getViewManager().getViewFactory() != null) {
                    if (this.coverView instanceof Layout) {
                        Layout layout = (Layout) this.coverView;
                        Layout.Params params = layout.generateParams();
                        params.mLayoutWidth = -1;
                        params.mLayoutHeight = -1;
                        this.interactiveLayerView.setComLayoutParams(params);
                        layout.addView(this.interactiveLayerView);
                        this.interactiveLayerView.setVisibility(0);
                        this.interactiveLayer = this.interactiveLayerView.getInteractiveLayer();
                        // Binding passes this view as listener along with the request id; the
                        // bridge below lets the layer pause and resume the video and release the
                        // player.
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
                                RewardVideoView.this.resumeVideo();
                            }

                            // Only the first report counts, because elapsedSeconds is set here and
                            // compared with 0. Example: minPlayTime 15 with 4 interaction seconds
                            // gives countdown 11. If the player is already at 15 s or later, the
                            // reward is verified at once, and the countdown updates unless
                            // isFinished is set.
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
                                            RewardVideoView.this.verifyReward(1);
                                        }
                                        if (!RewardVideoView.this.isFinished) {
                                            RewardVideoView.this.updateCountdown((long) position);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void release() {
                                RewardVideoView.this.releaseController();
                            }
                        });
                        this.interactiveLayer.setOnAdsConvertListener(new InteractiveVideoLayer.OnAdsConvertListener() {
                            @Override
                            public void onAdsConvert(final boolean converted) {
                                // Runs on the main thread. Converted clicks go to onConvertClick
                                // with action type 2 and a third argument of 3 in full screen.
                                // Other clicks go to onAreaClick with action type 1 and 4 in full
                                // screen. Both pass 0 outside full screen and use area 2003.
                                ThreadUtil.runOnMainThread(new SafeRunnable() {
                                    @Override
                                    public void safelyRun() {
                                        if (RewardVideoView.this.adCallback != null) {
                                            int defaultType = 0;
                                            if (converted) {
                                                ConvertClickView clickView = new ConvertClickView(RewardVideoView.this.getContext());
                                                AdClickData clickData = new AdClickData().setView(clickView)
                                                        .setClickX(RewardVideoView.getTouchX(RewardVideoView.this))
                                                        .setClickY(RewardVideoView.getTouchY(RewardVideoView.this))
                                                        .setArea(2003).setActionType(2)
                                                        .setClickType(AdModel.ClickType.CONVERT);
                                                RewardVideoView.this.adCallback.onConvertClick(clickView, clickData,
                                                        RewardVideoView.this.fullScreen ? 3 : defaultType);
                                            } else {
                                                ConvertTouchView touchView = new ConvertTouchView(RewardVideoView.this.getContext());
                                                AdClickData clickData = new AdClickData().setView(touchView)
                                                        .setClickX(RewardVideoView.getTouchX(RewardVideoView.this))
                                                        .setClickY(RewardVideoView.getTouchY(RewardVideoView.this))
                                                        .setArea(2003).setActionType(1)
                                                        .setClickType(AdModel.ClickType.CONVERT);
                                                RewardVideoView.this.adCallback.onAreaClick(touchView, clickData,
                                                        RewardVideoView.this.fullScreen ? 4 : defaultType);
                                            }
                                        }
                                    }
                                });
                            }
                        });
                        // Interaction clicks from the layer are forwarded to adCallback with the
                        // interaction click type.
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
            // The web layer is only built while endCardEnabled is set, the ad has web info and a
            // VafContext exists; the created web view is kept in webView for hideWebEndCard and
            // destroy.
            if (adItem != null && adItem.getWebInfo() != null && this.endCardEnabled && this.adViewContext.getVafContext() != null) {
                TemplateLayerView layerView = this.webLayerView = (TemplateLayerView) new TemplateLayerView.Builder()
                        .setLayerType(1).build(this.adViewContext.getVafContext(), this.coverView.getViewCache());
                this.webView = layerView.loadWebPage(this.adModel2, this.requestId, this.adModel2.getWebInfo().getUrl(),
                        this.adWebCallback, 1, this.adViewContext.getVafContext());
                // Reports a download start with 1 when the web view was not clicked and 0 when it
                // was.
                this.webView.setDownloadListener(new DownloadListener() {
                    @Override
                    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType,
                            long contentLength) {
                        AdReportUtils.reportDownloadStart(RewardVideoView.this.adModel2, RewardVideoView.this.requestId,
                                !RewardVideoView.getWebView(RewardVideoView.this).isClick() ? 1 : 0);
                    }
                });
                this.webView.setWebCallBack(this.adWebCallback);
                if (this.adViewContext.getVafContext() != null && this.adViewContext.getVafContext().getViewManager() != null
                        && this.adViewContext.getVafContext().getViewManager().getViewFactory() != null) {
                    if (this.coverView instanceof Layout) {
                        Layout layout = (Layout) this.coverView;
                        Layout.Params params = layout.generateParams();
                        params.mLayoutWidth = -1;
                        params.mLayoutHeight = -1;
                        this.webLayerView.setComLayoutParams(params);
                        layout.addView(this.webLayerView);
                        // The cover is made visible with the web layer attached inside it.
                        this.coverView.setVisibility(0);
                    }
                }
            }
        }
    }

    /**
     * Cancels and drops the local timer; calling it again with no timer does nothing.
     */
    private void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Resets the global show state only if this view set isShown, then cancels the countdown.
     * Error, stall, completion, close and destroy paths all call it.
     */
    private void releaseResources() {
        if (isShown) {
            ShowStateManager manager = ShowStateManager.getInstance();
            manager.reset();
            isShown = false;
        }

        stopCountDown();
    }

    /**
     * Hides the close view, dismisses the card manager and clears cardShown, so updateProgress can
     * show the card again later.
     */
    private void hideEndCard2() {
        if (closeView != null) {
            closeView.setVisibility(2);
        }

        if (cardView != null) {
            cardView.dismiss();
        }

        cardShown = false;
    }

    /**
     * Removes the presenter's animation view only when its scene type is 5, marking the presenter
     * dismissed and cancelling the animation first; other scene types are left in place.
     */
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

    /**
     * Exposure reporting. The exposure start is always sent. With a non-zero exposure delay, the
     * exposure report and SHOW event are scheduled 100 ms before that delay; 1500 gives 1400, and
     * 50 gives -50, clamped to 0. Otherwise they are sent right away. The show time is stamped on
     * the view tag and the ad only in the delayed case.
     */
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

            shownAt = System.currentTimeMillis();
            this.setTag(538120228, shownAt);
            this.adModel2.setShowTime(shownAt);
            this.adModel2.setExposureTime(shownAt);
            if (this.adViewHolder instanceof BaseAdView) {
                ((BaseAdView) this.adViewHolder).updateShowTime(shownAt);
            }

            // ExposureTaskManager keys the task by shownAt; the delayed report reads the video
            // model and visibility when it runs, not when it was scheduled.
            ExposureTaskManager.getInstance().schedule(this.shownAt, new SafeRunnable() {
                @Override
                public void safelyRun() {
                    AdReportUtils.reportExposure(RewardVideoView.this.adModel2, button, -1, RewardVideoView.this.requestId,
                            RewardVideoView.this.placementId, String.valueOf(ParserBase.ReportTypes.REWARD), 1,
                            RewardVideoView.this.currentIndex, RewardVideoView.getVideoModel(RewardVideoView.this), -1,
                            StringDecryptor.decrypt(new byte[]{}, 76), RewardVideoView.this.getVisibility());
                    int[] bounds = IdUtils.getViewBounds(RewardVideoView.this);
                    AdEventReporter.report(RewardVideoView.this.adModel2, AdModel.AdEventType.SHOW, bounds[0], bounds[1], bounds[2], bounds[3], -999, -999, -999, -999, RewardVideoView.this.requestId, -999, null);
                }
            }, scheduleDelay, this.adModel2);
        } else {
            AdReportUtils.reportExposure(this.adModel2, button, -1, this.requestId, this.placementId, String.valueOf(ParserBase.ReportTypes.REWARD), 1,
                    this.currentIndex, this.adModel, -1, StringDecryptor.decrypt(new byte[]{}, 148), this.getVisibility());
            int[] bounds = IdUtils.getViewBounds(this);
            AdEventReporter.report(this.adModel2, AdModel.AdEventType.SHOW, bounds[0], bounds[1], bounds[2], bounds[3], -999, -999, -999, -999, this.requestId, -999, null);
        }

        // Both branches end with the show tracker and a view-state report for the current layout.
        NativeShowTracker.onShow();
        AdReportUtils.reportViewState(this.adModel2, DeviceUtils.getViewState(this), ParserBase.ReportTypes.REWARD);
    }

    /**
     * Notifies onAdShow and stamps the show time on the view tag and the ad before sending the
     * show report, so the report and later click timing share the same shownAt.
     */
    private void reportShow() {
        this.lastTime = System.currentTimeMillis();
        if (this.rewardListener != null) {
            this.rewardListener.onAdShow();
        }

        shownAt = System.currentTimeMillis();
        this.setTag(538120228, shownAt);
        this.adModel2.setShowTime(shownAt);
        this.adModel2.setExposureTime(shownAt);
        AdReportUtils.reportShowEvent(this.adModel2, this.requestId, this.placementId, String.valueOf(ParserBase.ReportTypes.REWARD), 1, this.adToken, this.retryCount);

        int[] bounds = IdUtils.getViewBounds(this);
        AdEventReporter.report(this.adModel2, AdModel.AdEventType.SHOW, bounds[0], bounds[1], bounds[2], bounds[3], -999, -999, -999, -999, this.requestId, -999, null);
        NativeShowTracker.onShow();
    }

    /**
     * Calls pausePlayback; verifyReward runs it right after granting the reward.
     */
    private void onResumeWithCheck() {
        pausePlayback();
    }

    /**
     * Does nothing while the app is in the background. In the foreground, it calls pausePlayback
     * when a clicked ad with play mode 0 has no dismissed dialog. It calls it again when none of
     * the paused, dismissed, closePlayback, interactive, sound, prepared or clicked flags is set,
     * so both calls can happen in one pass.
     */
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

    /**
     * Restarts playback. An active controller is replayed and sought to durationMs. The controller
     * is resumed when the bottom bar root is missing or hidden, and the bottom bar video is always
     * resumed. resumePlayback and callPopupRemoved lead here.
     */
    private void pausePlayback() {
        if (isActive && this.adController != null) {
            isActive = false;
            this.adController.replay();
            this.adController.seekTo(durationMs);
        }

        if (this.bottomBarView != null) {
            boolean pauseFlag = false;
            if (this.bottomBarView.getRootView() == null) {
                pauseFlag = true;
            } else if (this.bottomBarView.getRootView() != null && this.bottomBarView.getRootView().isVisible() == false) {
                pauseFlag = true;
            }

            if (pauseFlag) {
                if (this.adController != null) {
                    this.adController.resume();
                }
            }
            this.bottomBarView.resumeVideo();
        }
    }

    /**
     * Approves a click for widget handling when it is a direct click or the ad was preloaded;
     * checkAdValid has the details.
     */
    public static boolean performOpenLanding(RewardVideoView view, AdItem2 adItem, AdClickData clickData) {
        return view.checkAdValid(adItem, clickData);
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

    /**
     * Hides the frame and shows the bottom view. For an installed app with ad style 2, the button
     * text is recolored and replaced by a decoded label.
     */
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

    /**
     * Makes the popup visible again; resumeVideo calls it at the end of every resume path.
     */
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
            // The offset runs from 0 to the padding, so with a top padding of 40 the margin goes
            // from -40 to 0 over 1200 ms. attachViews runs on each frame so the container picks up
            // the new margin.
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

    /**
     * Shows the cover only when the ad has a layer or layerVisible is set.
     */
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

    /**
     * Hides the cover under the same layer condition as showLayoutView.
     */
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

    /**
     * Marks the reward dialog state and sets the end-card countdown finished.
     */
    private void markEndCardShown() {
        isRewardDialogShown = true;
        if (this.mEndCardController != null) {
            this.mEndCardController.setFinished(true);
        }

    }

    /**
     * Reports play end with the duration used as both played time and total length. PLAY_END is
     * sent once through isCompleted2, and the overdue check runs. Timers are released and
     * preloading is checked again through checkAdValid. isCompleted2 also enables
     * onPlayStateChanged.
     */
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
            AdEventReporter.report(this.adModel2, AdModel.AdEventType.PLAY_END, -999, -999, -999, -999, -999, -999, -999, -999, this.requestId, -999, null);
            reportPlayProgress(StringDecryptor.decrypt(new byte[]{}, 61));
        }

        this.releaseResources();
        checkAdValid(this.adModel2, null);
    }

    /**
     * Caps mPlayTimeout at the video length in whole seconds, so a 30500 ms video gives at most
     * 30; it never raises the value.
     */
    private void updatePlayTimeout() {
        if (adController != null) {
            mPlayTimeout = Math.min(adController.getDuration() / 1000, mPlayTimeout);
        }
    }

    /**
     * Polls every 100 ms until the position (durationMs without a controller) is above zero. It
     * then runs the start-mode action once, updatePlayTimeout for mode 0 or checkPlaybackState for
     * mode 1, and shuts the scheduler down. synchronized plus the null check keep a second
     * executor from being created.
     */
    private synchronized void startProgressTimer() {
        if (scheduledExecutor != null) {
            return;
        }
        scheduledExecutor = Executors.newScheduledThreadPool(1);
        scheduledExecutor.scheduleAtFixedRate(new SafeRunnable() {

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

    /**
     * Hides btnView; resumeVideo calls it once finishedFlag is set.
     */
    public void hideBaseView() {
        // ViewBase visibility values: 1 shows the view, 2 hides it
        if (btnView != null) {
            btnView.setVisibility(2);
        }
    }

    /**
     * Shows the secondary cover and hides the background image; verifyReward and
     * onVisibilityChanged call it after the reward.
     */
    private void showCover() {
        if (coverView2 != null) {
            coverView2.setVisibility(1);
        }
        ViewBase imageView = bgImage;
        if (imageView != null) {
            imageView.setVisibility(2);
        }
    }

    /**
     * Slides the bottom bar up by its measured height over 1200 ms; a height of 120 moves the top
     * margin from 0 to -120. exitAnimating blocks a second animation until the end listener hides
     * the bar and clears the flag.
     */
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
                    // attachViews on the container runs each frame so the new margin is laid out.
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
                    // The bar is hidden only at the end of the animation, and clearing
                    // exitAnimating allows the next collapse.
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

    /**
     * Clears end-card state. The card stops showing, and an end card view is released with the
     * cover hidden. The end flags are reset, the card is hidden, the helper is unpaused, and in
     * the end state the overlay display resets.
     */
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
        hideEndCard2();
        if (endCardHelper != null) {
            endCardHelper.setPaused(false);
        }
        if (finishedFlag && bottomBarView != null) {
            bottomBarView.getOverlayController().resetDisplay();
        }
    }

    /**
     * Releases, hides and drops the player, after which later code reads durationMs and
     * positionMs; the popup is removed as well.
     */
    public void releaseController() {
        if (adController != null) {
            adController.release();
            adController.setVisibility(2);
            adController = null;
        }
        removePopup();
    }

    public static void callHandleAdClick(RewardVideoView rewardVideoView, View view, AdClickData adClickData, boolean enabled, int i, DownloadUtils.DownloadListener listener) {
        rewardVideoView.handleClick(view, adClickData, enabled, i, listener);
    }

    /**
     * Hides the download view and shows the click view, the pair bindViews set up in the opposite
     * state.
     */
    public void switchEndCardViews() {
        if (downloadView != null) {
            downloadView.setVisibility(2);
        }
        if (clickView != null) {
            clickView.setVisibility(1);
        }
    }

    /**
     * Shows a toast for non-app ads, picking the text by orientation.
     */
    public void showTipIfNeeded() {
        if (!isAppAd && getContext() != null) {
            showToast(isLandscape ? StringDecoder.decode(new byte[]{}, 141) : StringDecoder.decode(new byte[] {}, 54));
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

    /**
     * Builds and shows the confirmation dialog. Action 501 pauses, 502 resumes, 503 and 505 go to
     * onAdClicked, and 504 closes. The dismiss and show listeners resume and pause playback. For
     * currentIndex 1, the title is the countdown format filled with lastFrameTime when that is
     * positive, and the rewarded title otherwise.
     */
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
                        resumeVideo();
                        break;
                    case 503:
                        if (adModel != null && clickPoint != null) {
                            onAdClicked(view, clickPoint.getX(), clickPoint.getY(), action, adModel2, downloadConfig);
                        }
                        break;
                    case 504:
                        if (adModel != null) {
                            RewardVideoView.this.onCloseClick();
                        }
                        break;
                    case 505:
                        if (adModel != null) {
                            onAdClicked(view, clickPoint.getX(), clickPoint.getY(), action, adModel, downloadConfig);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        adViewList.addDismissListener(dialogDismissListener);
        adViewList.addShowListener(dialogShowListener);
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
        // isReady records that the dialog was shown.
        isReady = true;
    }

    public void notifyViewListener() {
        if (viewListener == null) {
            return;
        }
        viewListener.onMessage(StringDecoder.decode(new byte[] {}, 127));
    }

    /**
     * Setting isInteractive keeps checkPlaybackState's final branch from calling pausePlayback
     * while the dialog is open; resumeFromDialog clears it.
     */
    public void pauseForDialog() {
        isInteractive = true;
        pause();
    }

    public static int setAdPosition(RewardVideoView rewardVideoView, int i) {
        rewardVideoView.adPosition = i;
        return i;
    }

    public static int setUpRawY(RewardVideoView rewardVideoView, int i) {
        rewardVideoView.upRawY = i;
        return i;
    }

    public static int setCloseDelay2(RewardVideoView rewardVideoView, int i) {
        rewardVideoView.closeDelay2 = i;
        return i;
    }

    public static int setUpRawX(RewardVideoView rewardVideoView, int i) {
        rewardVideoView.upRawX = i;
        return i;
    }

    public static int addPlayProgressPercent(RewardVideoView rewardVideoView, int i) {
        return rewardVideoView.mPlayProgressPercent += i;
    }

    public static void callPlayStateChanged(RewardVideoView rewardVideoView, int i) {
        rewardVideoView.updateMediaState(i);
    }

    /**
     * Resumes after a dialog, focus change or interaction, unless the view is preloaded. Any
     * exception is logged and not rethrown.
     */
    private void resumeVideo() {
        try {
            if (!isPreloaded) {
                if (imageLoader != null) {
                    imageLoader.resume();
                }
                handleInteraction(true);
                // The player restarts only when no web card is shown, the ad was not clicked and
                // isSoundEnabled is clear. Otherwise the UI is restored without playback.
                if (adController != null && !webCardShown && !isAdClicked() && !isSoundEnabled) {
                    adController.setActive(true);
                    adController.start();
                }
                // Before the end state, the button, overlay and close image return. In the end
                // state, the button stays hidden and the countdown is shown finished and
                // clickable.
                if (!finishedFlag) {
                    showBtnView();
                    bottomBarView.resumeOverlay();
                    showCloseView();
                } else {
                    hideBaseView();
                    bottomBarView.getOverlayController().finishCountdown();
                    bottomBarView.getOverlayController().setCountdownClickable(true);
                }
                bottomBarView.refresh();
                showFrameView();
                if (!finishedFlag && adModel2 != null) {
                    AdExtraInfo adExtraInfo = adModel2.getExtraInfo();
                    // A clicked ad with close type 0 hides the card again on resume.
                    if (adExtraInfo != null && isClicked && adExtraInfo.getCloseType() == 0) {
                        hideEndCard2();
                    }
                }
            } else {
                // A preloaded view skips resuming and closes the ad through closeAd(true), which
                // sends the skip report.
                if (imageLoader != null) {
                    imageLoader.finish();
                }
                closeAd(true);
            }
            // isDestroyed is cleared on every non-throwing path, including right after closeAd.
            isDestroyed = false;
            resumeAd();
        } catch (Exception e) {
            String str = StringDecryptor.decode(new byte[]{}, 115) + e.getMessage();
            LogUtil.e(StringDecoder.decode(new byte[]{}, 237),  str);
        }
    }

    /**
     * Closes with the close report rather than the skip report.
     */
    private void closeAdQuietly() {
        closeAd(false);
    }

    /**
     * Resets the countdown display when initialized, destroys the web view with the cover hidden,
     * and resets the end-card helper's progress. It clears isTimeout and endCardEnabled so the
     * timed end card can fire again.
     */
    private void hideWebEndCard() {
        if (mEndCardController != null && isInitialized) {
            mEndCardController.resetDisplay();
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

    /**
     * Reads the interaction metrics before anything is released and reports them. It then releases
     * timers and the bottom bar, unregisters from broadcasts, sends a pending-show report, removes
     * the countdown runnable, stops the scheduler and destroys the web view.
     */
    @Override
    public void destroy() {
        double clickPosition = endCardHelper != null ? endCardHelper.getTriggerSpeed() : 0;
        double positionX = endCardHelper != null ? endCardHelper.getTriggerAngle() : 0;
        double positionY = endCardHelper != null ? endCardHelper.getTriggerDistance() : 0;
        stopCountDown();
        AdReportUtils.reportInteraction(adModel2, requestId, clickPosition, positionX, positionY);
        releaseResources();
        PlayRecorder.getInstance().remove(shownAt);
        bottomBarView.destroy();
        if (adViewContext != null) {
            adViewContext.clear();
        }
        BroadcastDispatcher.getInstance().removeListener(this);
        // For ad types 3 to 5, the pending-show report is sent only for app ads; for other types,
        // only while clickReported is false.
        boolean isInDialogPause = adModel2 != null && adModel2.getAdType() >= 3 && adModel2.getAdType() <= 5;
        isInDialogPause = isInDialogPause ? !isAppAd : clickReported;
        if (isPendingShow && !isInDialogPause) {
            ClickHandler.report(adModel2);
        }
        ThreadUtil.removeCallbacks(countdownRunnable);
        if (scheduledExecutor != null) {
            scheduledExecutor.shutdownNow();
        }
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Shows the tip, undoes the web end card when it is enabled, resets the end state if the ad
     * has ended, and removes the popup; bindAd calls it before rebinding.
     */
    @Override
    public void resetViews() {
        showTipIfNeeded();
        if (endCardEnabled) {
            hideWebEndCard();
            isSoundEnabled = false;
            hideEndCard2();
        }
        if (isEnded()) {
            resetState();
        }
        removePopup();
    }

    /**
     * Refreshes overlay text, notifies completion, and reports play end with the current position
     * and then the duration (durationMs and positionMs without a controller). PLAY_COMPLETE is
     * sent once through completionReported, then timers are released and checkReward runs.
     */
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
            AdEventReporter.report(adModel2, AdEventType.PLAY_COMPLETE, -999, -999, -999, -999, -999, -999, -999, -999, requestId, -999, null);
        }
        releaseResources();
        checkReward();
    }

    public void notifyClose() {
        if (viewListener != null) {
            viewListener.onClose();
        }
    }

    /**
     * Grants the reward once, and only when currentIndex is 1, isFirstFrame is set and nothing was
     * verified before. It notifies the listener, removes the popup and reports. It puts the
     * rewarded tip on the end-card countdown or, while counting down, on the bottom bar overlay.
     */
    public void checkReward() {
        if (currentIndex == 1 && isFirstFrame && !rewardVerified) {
            rewardVerified = true;

            if (rewardListener != null) {
                rewardListener.onRewardVerify();
            }
            removePopup();
            AdReportUtils.reportReward(adModel2, requestId, 2, isClicked || isDownloaded);
            if (mEndCardController != null && currentIndex == 1 && !isCountingDown) {
                mEndCardController.setTitleText(AdUtils.getRewardedTip(adModel2));
            }
            if (bottomBarView != null && isCountingDown && bottomBarView.getOverlayController() != null) {
                bottomBarView.getOverlayController().setTitleText(AdUtils.getRewardedTip(adModel2));
            }
            AdReportUtils.reportRewardVerified(adModel2, currentIndex);
        }
    }

    public void skip() {
        closeAd(true);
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

    /**
     * Runs on the main thread and acts only while callbackHolder exists. It sets closing, which
     * makes clickCallback ignore broadcasts, then detaches the popup and releases its animators.
     * It re-enables endCardHelper and its trigger view, and resumes through pausePlayback.
     */
    public void removePopup() {

        ThreadUtil.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (getPopupView(RewardVideoView.this) != null) {
                    setPopupClosing(RewardVideoView.this, true);
                    ViewParent viewParent = getPopupView(RewardVideoView.this).getParent();
                    if (viewParent instanceof ViewGroup) {
                        ((ViewGroup) viewParent).removeView(getPopupView(RewardVideoView.this));
                    }
                    getPopupView(RewardVideoView.this).releaseAnimators();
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
        resumeVideo();
    }

    public void onCloseClick() {
        closeAdQuietly();
    }

    /**
     * When the play-time target is reached, the popup is removed. Otherwise, before any click,
     * download, reward or destroy, a popup is shown once the second count from onVideoProgress
     * reaches the extra info show time. Setting isClicked prevents a second popup. Close type 1
     * also runs pausePlayback, and the helper is paused with its trigger disabled until
     * removePopup.
     */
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
                        hideEndCard2();
                    }
                    isClicked = true;
                    callbackHolder = new AdPopupView(getContext(), isLandscape);
                    callbackHolder.bindAd(adItem2, requestId);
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
                            // Popup clicks pass when they are button clicks or the ad is
                            // clickable. Button clicks go to onButtonClick, the rest to
                            // onAreaClick.
                            if (clickData.isButtonClick || ClickUtils.isClickable(adItem2)) {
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

    /**
     * For ad types 2 to 5 with app extra info, it shows the close image and sets foreground once
     * position reaches the trigger time, but only when that time is below mPlayTimeout. With
     * trigger 10 and timeout 15, position 10 shows it; with trigger 20 it never does.
     */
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
                    showCloseView();
                    foreground = true;
                }
            }
        }
    }

    /**
     * Position here is whole seconds; after the reward is verified, the popup check is skipped.
     */
    public void handleProgress(long position) {
        if (rewardVerified) {
            return;
        }
        showPopupIfNeeded(position);
    }

    /**
     * Creates a new action dialog on each call, attaches mDialogListener when one is set, and
     * shows the given tab when the dialog is not already showing.
     */
    private void showActionDialog(int i) {
        if (adModel2 == null) {
            return;
        }
        actionDialog = new AdActionDialog(getContext(), adModel2, requestId);
        if (mDialogListener != null) {
            actionDialog.setDialogListener(mDialogListener);
        }
        if (actionDialog != null && !actionDialog.isShowing()) {
            actionDialog.showTab(i);
        }
    }

    // 广告正在播放时的处理
    private void onPlayProgress(long curPos) {
        if (this.actionGuide != null) {
            // Acts once the action guide's show time is reached. While the guide runs nothing
            // changes. If it did not complete, the guide state is reported and the tip view
            // removed. After completion, the cover and title are shown once, guarded by isEnded.
            if (adItem != null && adItem.getActionConfig() != null && curPos >= adItem.getActionConfig().getShowTime()) {
                if (actionGuide.isRunning()) {
                    return;
                }
                if (!actionGuide.isCompleted()) {
                    AdReportUtils.reportGuideState(adItem, requestId, 5, 2);
                    removeTipView();
                } else {
                    if (!this.isEnded && coverView != null && titleView != null) {
                        isEnded = true;
                        coverView.setVisibility(1);
                        titleView.setVisibility(1);
                        markEndCardShown();
                        if (interactiveLayer != null) {
                            interactiveLayer.setCompleted(true);
                        }

                        if (coverActionPending) {
                            switchEndCardViews();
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

    public static void dispatchDisplay(RewardVideoView view, View target, AdClickData data) {
        view.notifyDisplay(target, data);
    }

    public static void callReportEvent(RewardVideoView view, String event, String param) {
        view.reportExtraInfo(event, param);
    }

    /**
     * 开始播放广告（适用于各种样式）
     *
     * @param flag 是否跳过视频
     */
    private void startPlaybackInternal(boolean flag, int index) {
        try {
            // Sets up layers in a fixed order: cover, end-card views, interactive layer, the
            // helper (not when skipping), the web layer, and then shows the interactive layer.
            isRunning = true;
            isSkipped = flag;
            showLayoutView();
            switchEndCardViews();
            initInteractiveLayer();
            if (!flag) {
                if (interactiveHelper != null) {
                    interactiveHelper.start();
                }
            }
            initWebLayer();
            if (interactiveLayer != null) {
                interactiveLayer.show();
            }

            // With a close delay, the countdown is hidden, or finished when the web page started
            // but has not finished, and then finished after delaySeconds. Without a delay it
            // finishes at once. Both paths show the end view and hide the video and skip controls.
            if (bottomBarView != null && mEndCardController != null) {
                if (delaySeconds > 0) {
                    if (!webFinished && webStarted) {
                        mEndCardController.finishCountdown();
                    } else {
                        mEndCardController.hideAll();
                    }

                    showEndView();
                    bottomBarView.hideVideoAndSkip();
                    bottomBarView.setEntrance(index);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            RewardVideoView.this.mEndCardController.finishCountdown();
                        }
                    }, delaySeconds * 1000L);
                } else {
                    showEndView();
                    bottomBarView.hideVideoAndSkip();
                    bottomBarView.setEntrance(index);
                    mEndCardController.finishCountdown();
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
        view.showTip(label);
    }

    /**
     * Direct clicks always pass. Otherwise the result is whether the preload manager recorded the
     * ad, and that result is also written onto clickData when one is given.
     */
    private boolean checkAdValid(AdItem2 item, AdClickData clickData) {
        if (ClickUtils.isDirectClick(item)) {
            return true;
        } else {
            boolean preloaded = PreloadManager.getInstance().isRecorded(item);
            if (clickData != null) {
                clickData.setPreloaded(preloaded);
            }

            return preloaded;
        }
    }

    public static void callHandleAction(RewardVideoView view, AdAppInfo appInfo, int action) {
        view.showEndCard(appInfo, action);
    }

    public static AdPopupView setPopupView(RewardVideoView view, AdPopupView popupView) {
        view.popupView = popupView;
        return popupView;
    }

    /**
     * autoOpen is true only when not skipping and the ad is only-click or native. Native ads that
     * are not only-click use a second reason string. Play time comes from interactiveHelper, or
     * from durationMs without it.
     */
    private void openDetailPage(boolean isSkip, int entrance) {
        String reason = StringDecoder.decode(new byte[]{}, 18);

        boolean autoOpen = !isSkip && (isOnlyClick || isNativeAd);

        if (isNativeAd && !isOnlyClick) {
            reason = StringDecoder.decode(new byte[]{}, 249);
        }

        int playTime = interactiveHelper == null ? (int) durationMs : interactiveHelper.getPlayTime();
        AdLaunchUtils.openLandingPage(context, adItem, false, false, backUrlInfo, requestId, -1, 1, errorCode, autoOpen, reason, playTime, isSkip, entrance); // 展示详情页
    }

    /**
     * Ignored for an invalid activity. The click is counted, registered for broadcasts, and filled
     * with request, position, error, close delay and countdown data; then the ad is marked
     * clicked, reported and dispatched with downloadListener. Trigger type 2 sets the auto-click
     * flag, and adType 1 pauses for a dialog first.
     */
    private void handleClick(View view, AdClickData clickData) {
        if (!ActivityValidator.isInvalid(this.getContext())) {
            boolean autoClick = clickData.triggerType == 2;
            if (adType == 1) {
                this.pauseForDialog();
            }
            clickCount++;

            ClickHandler.register(adItem, clickCallback);
            clickData.setRequestId(requestId).setPositionId(placementId).setBackUrlInfo(backUrlInfo)
                    .setSourceType(1).setErrorCode(errorCode).setCloseDelay(closeDelay)
                    .setCountdown(countdown).setOffsetX(0.0).setOffsetY(0.0).setAutoClick(autoClick);
            adItem.setClicked();
            reportAdAction(view, clickData, false, StringDecryptor.decode(new byte[]{}, 157), -2);
            DownloadUtils.dispatchClick(clickData, this.getContext(), adItem, downloadListener);
        }
    }

    /**
     * Only type 1 changes anything. While playing, completed text is shown. In the end card or
     * with a loaded ad, skip text is shown, and the loaded branch also zeroes playProgress.
     * Otherwise the text is cleared and the title hidden.
     */
    private void updateMediaState(int type) {
        if (type == 1 && this.bottomBarView != null) {
            if (this.isVideoPlaying) {
                this.bottomBarView.getOverlayController().showTitle();
                this.bottomBarView.setOverlayText(AdUtils.getCompletedText(adItem));
            } else if (this.isEndCard) {
                this.bottomBarView.getOverlayController().showTitle();
                this.bottomBarView.setOverlayText(AdUtils.getSkipText(adItem));
            } else if (this.isAdLoaded) {
                this.bottomBarView.getOverlayController().showTitle();
                this.bottomBarView.setOverlayText(AdUtils.getSkipText(adItem));
                this.playProgress = 0L;
            } else {
                this.bottomBarView.setOverlayText("");
                this.bottomBarView.getOverlayController().hideTitle();
            }
        }

    }

    /**
     * 绑定广告数据并更新布局
     */
    @Override
    public void bindAd(final AdItem2 item, BackUrlInfo backUrlInfo, String requestId, int errorCode, int checkCollector, boolean fullScreen) {
        // adItem and adModel2 refer to the same item from here on.
        this.adItem = this.adModel2 = item;
        this.backUrlInfo = backUrlInfo;
        this.requestId = requestId;
        this.placementId = item.getPositionId();
        this.errorCode = errorCode;
        this.isAppAd = AdUtils.isAppAd(item);
        this.isFullScreen = fullScreen;
        // Ad style 4 selects split mode, which changes the video variants and turns off the skip
        // and web flags below.
        boolean isSingle = item.getAdStyle() == 4;
        this.isSplitMode = isSingle;
        this.bottomBarView.setSplitMode(isSingle);
        this.isLandscapeVideo = item.isLandscape();
        // adType is 1 for action type 1 and 0 otherwise; it picks the minPlayTime source below and
        // the countdown text in updateCountdown.
        this.adType = item.getActionType() == 1 ? 1 : 0;
        // Only material type 45 with a template yields a template id; every other case gives -1,
        // which hides the layout view.
        int type = item.getMaterialType() == 45 && item.getTemplate() != null ? item.getTemplate().getId().intValue() : -1;
        if (type == -1) {
            hideLayoutView();
        }

        // With currentIndex at -999, checkReward and setupDialog skip their index-1 paths until
        // something sets it to 1.
        currentIndex = -999;
        resetViews();
        // initCardView builds the card manager only when the feedback model has reasons.
        initCardView(item);
        if (item.getAdInfo() != null && context != null) {
            // Template type 1 without template flag 1 uses the template container; everything else
            // uses the default container.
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
        isClickAreaEnabled = ClickUtils.isClickable(item);

        // First applyAdInfo call; bindViews calls it again at its end when a VafContext exists, so
        // the helper is prepared and loaded twice and retryCount is reconsidered after the copy
        // below.
        applyAdInfo(item);

        AdInfo adInfo = item.getAdInfo();
        if (adInfo != null) {
            // Feature flag bit 3 enables the cover.
            this.isCoverEnabled = AdLaunchUtils.checkFlag(adInfo.getFeatureFlags(), 3) == 1;
            this.maxDuration = adInfo.getCountdownMode();
            this.skipDelay = adInfo.getSkipDelay();
            adInfo.getSkipRatio();
            this.delaySeconds = adInfo.getCloseDelay();
            this.hasBottomBar = adInfo.hasBottomBar();
            this.retryCount = adInfo.getRetryCount();
            // A full-screen request from the caller wins; otherwise ad info decides.
            if (!fullScreen) {
                this.isFullScreen = adInfo.isFullScreen();
            } else {
                this.isFullScreen = fullScreen;
            }
            int value;
            // adType 0 reads minPlayTime from ad info, using the landscape value for landscape
            // video. adType 1 reads it from RewardExtraInfo and treats 0 or less as an unknown
            // duration.
            if (this.adType == 0) {
                this.minPlayTime = adInfo.getMinPlayTime();
                if (this.isLandscapeVideo) {
                    this.minPlayTime = adInfo.getLandscapeMinPlayTime();
                }
            }

            if (this.adType == 1) {
                AdExtraInfo extra = item.getExtraInfo();
                if (extra instanceof RewardExtraInfo) {
                    RewardExtraInfo ext = (RewardExtraInfo) extra;
                    this.minPlayTime = ext.getPlayTime();
                }

                if (this.minPlayTime <= 0) {
                    this.isDurationUnknown = true;
                }
            }

            // When the app is already installed, action types 3, 4 and 5 are changed to 2 on the
            // item itself, which later reads of the item see.
            if (item.getAppInfo() != null && AdLaunchUtils.isAppInstalled(this.getContext(), item.getAppInfo().getPackageName())) {
                value = item.getActionType();
                if (value == 3 || value == 4 || value == 5) {
                    item.setActionType(2);
                }
            }

            this.isPendingShow = adInfo.isPendingShow();
            // Split mode picks video variants 3 and 4 instead of 1 and 2.
            this.portraitVideo = adInfo.getVideo(!this.isSplitMode ? 1 : 3);
            this.landscapeVideo = adInfo.getVideo(!this.isSplitMode ? 2 : 4);
            value = adInfo.getDisplayFlags();
            // Display flag bits 1 and 2 enable skip and web; split mode forces both off.
            boolean skipBit = AdLaunchUtils.checkFlag(value, 1) == 1;
            this.isSkipEnabled = skipBit && !this.isSplitMode;
            boolean webBit = AdLaunchUtils.checkFlag(value, 2) == 1;
            this.isWebVisible = webBit && !this.isSplitMode;
            this.reportDelay = adInfo.getReportDelay();
        }

        AdMaterial material = item.getAdMaterial();
        if (material != null) {
            // A material counts as video only with video flag 1 and a non-empty URL.
            this.hasMaterialVideo = material.getVideoFlag() == 1 && !TextUtils.isEmpty(material.getVideoUrl());
            this.skipRatio = material.getSkipRatio();
        }

        // The bottom bar gets this view as host, plus a callback that forwards only button and
        // interactive clicks, with zeroed offsets, to adCallback.
        this.bottomBarView.initData(item, requestId, backUrlInfo, errorCode, checkCollector, this.landscapeVideo, this.mediaLayout, this.adViewContext, this, new AdCallback() {
            @Override
            public void onWidgetClick(View view, AdClickData clickData) {
                if (adCallback != null && item != null && clickData != null && (view instanceof AdButtonView || view instanceof InteractiveClickView)) {
                    clickData.setOffsetX(0.0).setOffsetY(0.0);
                    adCallback.onClick(view, clickData);
                }
            }
        });
        // getActionView runs after bindViews, which sets closeButton; the close image and frame
        // are shown once the views exist.
        this.bindViews(item, null, this.context);
        this.getActionView();
        this.showCloseView();
        this.showFrameView();

        this.bottomBarView.setVideoMuted(this.isMuted);
        this.bottomBarView.setFullScreen(this.isFullScreen);
        if (this.interactiveHelper != null) {
            this.interactiveHelper.setFullScreen(this.isFullScreen);
        }

        // onStart sets hidden. The first page finish after a start only clears hidden, and a later
        // finish sets webFinished and sends its report once. startPlaybackInternal reads
        // webStarted and webFinished.
        this.bottomBarView.setVideoListener(new WebCallback() {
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
            public void onLoadError() {
            }

            @Override
            public void onStart() {
                hidden = true;
                setWebStarted(RewardVideoView.this, true);
            }
        });
        this.bottomBarView.showAd();
        // Registering clickCallback lets broadcast messages for this ad reach onMessage.
        ClickHandler.register(item, this.clickCallback);
        AdShowUtils.markShown(this.context, item);
        // attachViews on the root container applies the bound views.
        View rootView = this.adViewContext.getView();
        if (rootView instanceof IContainer) {
            ((IContainer) rootView).attachViews();
        }

    }

    /**
     * Does nothing once isFinished is set. Otherwise it zeroes the offsets and passes the click to
     * adCallback.
     */
    private void notifyDisplay(View view, AdClickData clickData) {
        if (this.isFinished) {
            return;
        }
        clickData.setOffsetX(0.0).setOffsetY(0.0);
        this.adCallback.onClick(view, clickData);
    }

    /**
     * Notifies onAdClose and reports play time from interactiveHelper. It then sends a close
     * report (skipped false) or a skip report whose reason differs for native ads that are not
     * only-click. It records playedTime, releases timers and finishes the activity when the
     * context is one.
     */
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
        releaseResources();
        Context current = this.getContext();
        if (current instanceof Activity) {
            ((Activity) current).finish();
        }
    }

    /**
     * Switches to the end state. Without a deep link it releases the player and then, for app ads,
     * runs startPlaybackInternal; for auto-open ads it opens the detail page and closes; otherwise
     * it shows the interactive bottom bar with finishedFlag set. With a deep link it opens the
     * detail page and notifies close.
     */
    private void handleAdLoaded(AdItem2 item) {
        // 隐藏热区交互层
        if (this.interactiveLayer != null) {
            this.interactiveLayer.hide();
        }
        isEndCard3 = true;
        if (this.touchLayer != null) {
            this.touchLayer.setVisibility(2);
        }

        if (this.mEndCardController != null) {
            this.mEndCardController.hideAll();
        }

        if (this.coverView2 != null) {
            coverView2.setVisibility(2);
        }

        if (TextUtils.isEmpty(item.getDeepLinkUrl())) {
            this.releaseController();
            AdInfo ai = item.getAdInfo();
            // Both automatic branches require end action 1, or no ad info at all.
            if (this.isAppAd && (ai == null || ai.getEndAction() == 1)) {
                this.startPlaybackInternal(true, 2);
            } else if (item.isAutoOpen() && (ai == null || ai.getEndAction() == 1)) {
                this.autoJump = false;

                this.openDetailPage(true, 2);
                this.closeAd(true);
            } else {
                if (this.bottomBarView == null) {
                    return;
                }
                if (this.coverLayout != null) {
                    this.coverLayout.setVisibility(2);
                }

                this.bottomBarView.setCoverShown(isEnded);
                this.bottomBarView.showInteractiveView();
                this.bottomBarView.resetInteractiveView();
                updateMediaState(adType);
                finishedFlag = true;
                if (this.mEndCardController != null) {
                    // isCountingDown makes checkReward put the rewarded tip on the bottom bar
                    // overlay instead of the countdown controller.
                    isCountingDown = true;
                }

                String reqId = this.requestId;
                AdReportUtils.reportEvent(item, StringDecoder.decode(new byte[]{}, 179), reqId, "");
            }
        } else {
            this.releaseController();
            this.autoJump = false;
            AdLaunchUtils.openDetailPage(this.getContext(), item, false, false, this.backUrlInfo, this.requestId, -1, 1, this.errorCode, false, "", -1, false);
            this.notifyClose();
        }
    }

    /**
     * Creates a timer only when a countdown config exists, no global reward timer is running and
     * the countdown manager allows the ad. The config's delay is used for both total and interval,
     * so 5 gives 5000 ms and 5000 ms. On finish, mCountdownStatus becomes 1 and the app info
     * dialog opens with the config's action.
     */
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

    /**
     * A missing icon hides the icon image; an empty title leaves the existing text unchanged.
     */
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

    /**
     * Loads action timings and the config into interactiveHelper, then prepares and loads it. With
     * maxDuration 0, the countdown display resumes and the show is marked reported. retryCount is
     * zeroed unless the ad style is 9 with a non-empty log key.
     */
    private void applyAdInfo(AdItem2 item) {
        AdActionInfo ai = item.getActionInfo();
        this.logKey = "";
        if (ai != null) {
            this.logKey = ai.getKey();
            if (this.interactiveHelper != null) {
                this.interactiveHelper.setStartTime(ai.getStartTime());
                this.interactiveHelper.setEndTime(ai.getEndTime());
                if (!TextUtils.isEmpty(this.logKey)) {
                    // Cached configs are used only when the SDK config enables caching.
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
            this.interactiveHelper.setVideoCallback(this.videoMediaCallback);
            this.interactiveHelper.prepare();
            this.interactiveHelper.load();
        }

        if (this.maxDuration == 0) {
            this.isReportedShow = true;
            this.mEndCardController.resumeDisplay();
        }

        if (item.getAdStyle() != 9 || TextUtils.isEmpty(this.logKey)) {
            this.retryCount = 0;
        }

    }

    /**
     * total is the required seconds capped by the video length; elapsed comes from
     * interactiveHelper for native ads and from position otherwise. Example: 30000 ms video,
     * minPlayTime 15, position 9000 gives total 15 and elapsed 9, countdown text, and playProgress
     * 6. Once elapsed reaches total, adType 1 marks the duration unknown and may verify the
     * reward, and other types finish the countdown.
     */
    public void updateCountdown(long position) {
        int current = this.interactiveHelper == null ? 0 : this.interactiveHelper.getCurrentPosition();
        // Without a controller, total is at most 0, so the end branch below is taken.
        int total = Math.min((this.adController == null ? 0 : this.adController.getDuration()) / 1000, this.minPlayTime);
        long elapsed = (this.isNativeAd ? (long) current : position) / 1000L;
        if (elapsed < (long) total && !this.isVideoPlaying) {
            if (this.adType == 1) {
                if (!this.isDurationUnknown) {
                    this.mEndCardController.updateProgress((long) total, elapsed, AdUtils.getCountdownText(this.adItem));
                } else if (this.isVideoPlaying) {
                    this.mEndCardController.updateProgress((long) total, elapsed, AdUtils.getCompletedText(this.adItem));
                } else {
                    this.mEndCardController.updateProgress((long) total, elapsed, AdUtils.getSkipText(this.adItem));
                    this.verifyReward(1);
                }

                this.mEndCardController.resumeDisplay();
            } else {
                this.mEndCardController.updateProgress((long) total, elapsed, StringDecoder.decode(new byte[]{}, 79));
            }
        } else {
            if (this.adType == 1) {
                this.isDurationUnknown = true;
                if (this.isVideoPlaying) {
                    this.mEndCardController.updateProgress(0L, 0L, AdUtils.getCompletedText(this.adItem));
                } else {
                    this.mEndCardController.updateProgress(0L, 0L, AdUtils.getSkipText(this.adItem));
                    this.verifyReward(1);
                }

                this.mEndCardController.resumeDisplay();
            } else if (this.isVideoPlaying) {
                this.mEndCardController.finishCountdown();
            } else {
                this.mEndCardController.finishCountdown();
            }

        }

        this.playProgress = (long) total - elapsed;
    }

    /**
     * Template clicks use action type 4. Template id 505 goes through the five-argument
     * handleClick and stores closeType 2; other ids use the two-argument one. onAdClick is always
     * notified.
     */
    public void handleTemplateClick(View view, int clickX, int clickY, int templateId, AdItem2 item, ReportInfo.Detail reportModel) {
        boolean isVideo = AdTypeUtils.isVideoAd(item);

        if (templateId == 505) {
            AdClickData data = new AdClickData().setVideo(isVideo).setActionType(4).setArea(1).setDownloadConfig(1).setClickX(clickX).setClickY(clickY);
            handleClick(view, data.setReportDetail(reportModel), false, templateId, downloadListener);
            updateCloseState(2);
        } else {
            AdClickData data = new AdClickData().setVideo(isVideo).setActionType(4).setArea(1).setDownloadConfig(1).setClickX(clickX).setClickY(clickY);
            handleClick(view, data.setReportDetail(reportModel));
        }

        if (this.rewardListener != null) {
            this.rewardListener.onAdClick();
        }

    }

    /**
     * Finishes the end-card countdown; the static showCloseButton calls this too.
     */
    public void showCloseButton() {
        mEndCardController.finishCountdown();
    }

    /**
     * While a reward is pending, the global reward timer is toggled. Otherwise the local countdown
     * is cancelled when the global timer runs, or else resumed on true and paused on false.
     */
    private void handleInteraction(boolean isVideo) {
        if (this.isRewardPending) {
            RewardTimerManager.getInstance().setActive(isVideo);
        } else if (this.countDownTimer != null) {
            if (RewardTimerManager.getInstance().isRunning()) {
                this.stopCountDown();
            } else if (isVideo) {
                this.countDownTimer.resume();
            } else {
                this.countDownTimer.pause();
            }
        }

    }

    /**
     * Runs once, only while the countdown has not finished, not in full screen and not yet paused.
     * It returns true only if a listener received onRewardVerify. Callers pass 1 from countdown
     * and interaction, 2 from clicks and stalls, 3 to 5 from broadcasts and 6 from time away. It
     * then shows the cover, calls pausePlayback, reports whether the user clicked or downloaded,
     * and resets the countdown display.
     */
    public boolean verifyReward(int type) {
        if (this.mCountdownStatus == 0 && !this.fullScreen && !this.isPaused) {
            this.isPaused = true;
            boolean verified = false;
            if (this.rewardListener != null) {
                verified = true;
                this.rewardListener.onRewardVerify();
            }

            this.showCover();
            this.onResumeWithCheck();
            AdItem2 ad = this.adModel2;
            String reqId = this.requestId;
            boolean interacted;
            if (!this.isClicked && !this.isDownloaded) {
                interacted = false;
            } else {
                interacted = true;
            }

            AdReportUtils.reportRewardVerify(ad, reqId, type, interacted);
            if (this.mEndCardController != null) {
                this.mEndCardController.resetDisplay();
            }

            AdReportUtils.reportCountdownStatus(this.adModel2, this.mCountdownStatus);
            return verified;
        } else {
            return false;
        }
    }

    /**
     * Acts only with ad info and foreground set. For codes 503 and 505, a successful verifyReward
     * ends it; otherwise a countdown is set up.
     */
    private void handlePlayError(int errorCode) {
        if (this.adModel2 != null && this.adModel2.getAdInfo() != null && this.foreground) {
            if (errorCode == 503 || errorCode == 505) {
                if (this.verifyReward(2)) {
                    return;
                }
            }

            this.setupCountdown(this.adModel2);
        }
    }

    /**
     * Sends card size info only while cardShown. The sizes stay 0 without a card manager, and the
     * alternate flag picks which config the height is computed from.
     */
    private void reportExtraInfo(String err, String extra) {
        if (this.cardShown) {
            double acHeight = 0.0D;
            double acWidth = 0.0D;
            double eHeight = 0.0D;
            double area = 0.0D;
            double endHeight = 0.0D;
            double endWidth = 0.0D;
            if (this.cardView != null) {
                acHeight = this.cardView.getAcHeight();
                acWidth = this.cardView.getAcWidth();
                endHeight = this.cardView.getEndHeight();
                endWidth = this.cardView.getEndWidth();
                area = this.cardView.getArea();
                eHeight = this.cardView.computeHeight(this.useAltConfig ? this.adModel2.getAlternateConfig() : this.adModel2.getConfig());
            }

            Map<String, String> params = ReportParamUtils.createParams(String.valueOf(this.videoType), this.adPosition);
            params.put(StringDecryptor.decryptBase64(new byte[]{}, 216), err);
            ReportParamUtils.appendSizeParams(acHeight, area, endWidth, eHeight, acWidth, endHeight, extra, params);
            AdReportUtils.reportCardInfo(this.adModel2, this.requestId, params);
        }
    }

    /**
     * 播放进度更新
     *
     * @param current 当前播放进度
     */
    public void updateProgress(long current) {
        // Slides the banner in once position reaches the video model's start time, and collapses
        // the bottom bar after its end time. It then runs the action guide check and updates the
        // card for ads that were not clicked.
        LogUtil.d(StringDecryptor.decryptBase64(new byte[]{}, 53), StringDecoder.decode(new byte[]{}, 161));
        if (!hasStarted && videoModel != null && videoModel.startTime <= current) {
            hasStarted = true;
            animateBannerIn();
        } else if (hasStarted && videoModel != null && videoModel.endTime > 0 && videoModel.endTime < current) {
            collapseBottomBar();
        }
        onPlayProgress(current);
        if (cardView != null && !isClicked && closeView != null) {
            //是否显示卡片
            boolean visible = hasEnded || endCardEnabled;
            //布局模式
            int mode = fullScreen ? 3 : 1;
            cardView.update(current, mode, closeView, interactiveView, closeButton, visible);
            // cardShown is set on every update. The card becomes visible when the ad has ended or
            // the end card is enabled, which also hides the close view.
            cardShown = true;
            if (visible) {
                LogUtil.d(StringDecryptor.decryptBase64(new byte[]{}, 251), StringDecoder.decode(new byte[]{}, 66));
                closeView.setVisibility(2);
                cardView.setVisible(true);
            } else {
                LogUtil.d(StringDecryptor.decryptBase64(new byte[]{}, 34), StringDecryptor.decryptBase64(new byte[]{}, 3));
                cardView.setVisible(false);
            }
        }
    }

    /**
     * Builds the card manager only when the feedback model has at least one reason, and routes its
     * events. Actions go through onAdAction and adCallback. View clicks check reward state and
     * dispatch. Widget clicks go to adCallback. Show, error and report events update visibility
     * and loading flags.
     */
    private void initCardView(final AdItem2 mAd) {
        if(mAd.getFeedbackModel()==null){
            return;
        }
        AbstractMap reasons = mAd.getFeedbackModel().getReasons();
        if (reasons == null || reasons.size() <= 0) {
            return;
        }
        cardView = new AdEndCardManager(adViewContext, context, fullScreen, bottomBarView);
        cardView.bind(mAd, new AdViewListener() {
                    @Override
                    public void onAdAction(final AdClickData clickData) {
                        if (clickData != null) {
                            clickData.setInteractiveType(InteractiveType.STR_CLCK_TYPE_XCJ);
                            clickData.isCardClick = true;
                            clickData.setClickPosition(1);
                            RewardVideoView.this.onAdAction(clickData);
                        }
                        if (adCallback != null) {
                            clickData.setInteractiveType(InteractiveType.STR_CLCK_TYPE_XCJ);
                            adCallback.onAdClick(clickData);
                        }
                    }

                    @Override
                    public void onViewClick(View view, AdClickData clickData) {
                        if (clickData != null) {
                            clickData.isCardClick = true;
                            clickData.setInteractiveType(InteractiveType.STR_CLCK_TYPE_BTN);
                        }

                        // A card click after the countdown finished counts toward the reward.
                        if (mCountdownStatus == 1) {
                            RewardVideoView.this.checkReward();
                        }

                        if (rewardListener != null) {
                            rewardListener.onAdClick();
                        }

                        if (mAd != null) {
                            int adType = mAd.getAdType();
                            // For ad types 2 to 5, the download state is set to 1 before dispatch.
                            if (adType >= 2 && adType <= 5) {
                                RewardVideoView.updateDownloadState(RewardVideoView.this, 1);
                            }
                        }

                        clickData.setScene(1).setClickPosition(1);
                        RewardVideoView.dispatchClick(RewardVideoView.this, view, clickData, false, 1, RewardVideoView.getClickScene(RewardVideoView.this));
                    }
                },
                new AdWidgetClickListener() {
                    @Override
                    public void onWidgetClick(View view, AdClickData clickData) {
                        if (clickData != null && adCallback != null) {
                            clickData.isCardClick = true;
                            clickData.setClickPosition(1);
                            adCallback.onViewClick(view, clickData);
                        }
                    }
                },
                new FeedbackListener() {
                    @Override
                    public void onShow(int position, boolean shown) {
                        // On show, the alternate layout reveals the bottom bar's interactive view;
                        // otherwise the interactive view and close view appear and animate. Skip
                        // mode or an enabled end card also highlights the interactive view.
                        if (shown) {
                            if (RewardVideoView.isAltLayout(RewardVideoView.this)) {
                                if (bottomBarView != null) {
                                    bottomBarView.showInteractiveView();
                                }
                            } else {
                                if (RewardVideoView.this.interactiveView != null) {
                                    RewardVideoView.this.interactiveView.setVisibility(1);
                                    if (RewardVideoView.getCloseView(RewardVideoView.this) != null) {
                                        RewardVideoView.getCloseView(RewardVideoView.this).setVisibility(1);
                                    }

                                    RewardVideoView.this.interactiveView.startAnimation();
                                }
                            }

                            if (RewardVideoView.isAutoSkipEnabled(RewardVideoView.this) || RewardVideoView.this.endCardEnabled) {
                                if (RewardVideoView.this.interactiveView != null) {
                                    RewardVideoView.this.interactiveView.setHighlight(true);
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(int code, int extra, String message) {
                        // setLoading(true) stores isLoaded as false. When all the pieces exist,
                        // the card state is refreshed and cardShown follows the end card view's
                        // visibility.
                        RewardVideoView.setLoading(RewardVideoView.this, true);
                        RewardVideoView.setErrorCode(RewardVideoView.this, code);
                        RewardVideoView.setErrorExtra(RewardVideoView.this, extra);
                        if (RewardVideoView.hasCardView(RewardVideoView.this) && RewardVideoView.this.adController != null && RewardVideoView.getEndCardView(RewardVideoView.this) != null) {
                            RewardVideoView.refreshCardState(RewardVideoView.this);
                            RewardVideoView.setCardVisible(RewardVideoView.this, RewardVideoView.getEndCardView(RewardVideoView.this).getVisibility() == 1);
                        }

                        Map<String, String> params = ReportParamUtils.createErrorParams(mAd, 4,
                                AdUtils.getMaterialType(mAd), currentIndex, String.valueOf(code), extra, message, fullScreen);
                        AdReportUtils.reportCardError(mAd, requestId, params);
                    }

                    @Override
                    public void onDismiss(int position) {
                        RewardVideoView.setLoading(RewardVideoView.this, false);
                    }

                    @Override
                    public void onReport(String err, String extra) {
                        RewardVideoView.reportEvent(RewardVideoView.this, err, extra);
                        RewardVideoView.setLoading(RewardVideoView.this, false);
                        RewardVideoView.setCardVisible(RewardVideoView.this, false);
                    }
                });

        // Feedback actions drive the controller animation: primary stops it and performs the
        // action, secondary starts it, and cancel stops it.
        cardView.setListeners(new FeedbackCallback() {
            @Override
            public void onClickPrimary(View v) {
                LogUtil.d(StringDecoder.decode(new byte[]{}, 160), StringDecryptor.decryptBase64(new byte[]{}, 2));
                if (adController != null) {
                    adController.stopAnimation();
                    adController.performAction();
                }
            }

            @Override
            public void onClickSecondary(View v) {
                LogUtil.d(StringDecryptor.decryptBase64(new byte[]{}, 11), StringDecoder.decode(new byte[]{}, 48));
                if (adController != null) {
                    adController.startAnimation();
                }
            }

            @Override
            public void onCancel() {
                if (adController != null) {
                    adController.stopAnimation();
                }
            }

        });
    }

    /**
     * Finds named child views in the template root and sets their initial visibility and touch
     * listeners. It wires the player widget and image animation, binds the bottom bar and the
     * numbered buttons, and finally registers this view for template events. Without an IContainer
     * root nothing is bound.
     */
    private void bindViews(final AdItem2 ad, AdParams params, Context context) {
        if (params != null) {
            this.requestId = params.getSourceAppend();
        }
        if (params != null) {
            params.getVideoPolicy();
        }
        android.view.View view = this.adViewContext.getView();
        if (view instanceof IContainer) {
            IContainer container = (IContainer) view;
            this.rootView = container.getVirtualView();
            if (this.rootView != null) {
                this.btnView = this.rootView.findViewBaseByName(StringDecryptor.decryptBase64(new byte[]{}, 249));
                // The button container starts visible and its bottom bar child starts hidden.
                if (this.btnView != null) {
                    this.btnView.setVisibility(1);
                }
                this.bottomBarView2 = this.btnView != null ? this.btnView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 133)) : null;
                if (this.bottomBarView2 != null) {
                    this.bottomBarView2.setVisibility(2);
                }
                // The download view starts hidden with a touch listener; switchEndCardViews later
                // swaps it for the click view.
                this.downloadView = this.rootView.findViewBaseByName(StringDecryptor.decryptBase64(new byte[]{}, 115));
                if (this.downloadView != null) {
                    this.downloadView.setVisibility(2);
                    android.view.View downloadNativeView = this.downloadView.getNativeView();
                    if (downloadNativeView != null) {
                        downloadNativeView.setOnTouchListener(new AdTouchListener(context, ad));
                    }
                    this.titleView = this.downloadView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 29));
                }
                this.clickView = this.rootView.findViewBaseByName(StringDecryptor.decryptBase64(new byte[]{}, 126));
                if (this.clickView != null) {
                    android.view.View clickNativeView = this.clickView.getNativeView();
                    if (clickNativeView != null) {
                        clickNativeView.setOnTouchListener(new AdTouchListener(context, ad));
                    }
                }
                this.coverView = this.rootView.findViewBaseByName(StringDecryptor.decryptBase64(new byte[]{}, 53));
                if (this.coverView != null) {
                    this.coverView.setVisibility(0);
                }
                ViewBase areaView = this.rootView.findViewBaseByName(StringDecryptor.decryptBase64(new byte[]{}, 103));
                if (areaView != null) {
                    areaView.findViewBaseByName(StringDecryptor.decryptBase64(new byte[]{}, 155));
                }
                this.closeView2 = this.rootView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 148));
                if (this.closeView2 != null) {
                    this.closeView2.setVisibility(0);
                }

                this.closeButton = this.rootView.findViewBaseByName(StringDecryptor.decryptBase64(new byte[]{}, 33));
                if (this.closeButton != null) {
                    this.closeButton.setVisibility(0);
                }
                // The button text comes from ad info; an empty text hides the button.
                this.buttonView = this.rootView.findViewBaseByName(StringDecryptor.decryptBase64(new byte[]{}, 183));
                if (this.buttonView != null) {
                    this.buttonView.setVisibility(1);
                    if (this.buttonView instanceof NativeText) {
                        NativeText nativeText = (NativeText) this.buttonView;
                        AdInfo adInfo = ad.getAdInfo();
                        String buttnonText = "";
                        if (adInfo != null) {
                            buttnonText = adInfo.getButtonText();
                        }
                        if (!com.libra.TextUtils.isEmpty(buttnonText)) {
                            nativeText.setText(buttnonText);
                        } else {
                            buttonView.setVisibility(2);
                        }
                    }
                }
                this.closeView = this.rootView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 59));
                if (this.closeView != null) {
                    this.closeView.setVisibility(2);
                }
                this.bottomBarView.bindViews(this.adViewContext, this.rootView);
                ViewBase widget = this.rootView.findViewBaseByName(StringDecryptor.decryptBase64(new byte[]{}, 106));
                // The player widget gets the media callback before bindAd. Both options default to
                // true, bid info overwrites them, and the ad's display option finally sets the
                // secondary one.
                if (widget instanceof ActionView) {
                    this.adController = (ActionView) widget;
                    this.adController.setMediaCallback(this.videoMediaCallback);
                    this.adController.bindAd(ad);
                    this.adController.setPrimaryOption(true);
                    this.adController.setSecondaryOption(true);
                    AdBidInfo adBidInfo = ad.getBidInfo();
                    if (adBidInfo != null) {
                        this.adController.setPrimaryOption(adBidInfo.getPrimaryOption());
                        this.adController.setSecondaryOption(adBidInfo.getSecondaryOption());
                    }

                    this.adController.setExtraInfo(ad.getExtraInfo());
                    this.adController.setSecondaryOption(ad.getDisplayOption());
                    if (!this.isInfoVisible) {
                        this.adController.setInfoVisible(false);
                    }

                    this.adController.setStyleEnabled(true);
                    this.adController.setFullScreen(this.isFullScreen);
                }
                widget = this.rootView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 0));
                // When isImageLoaded is false, two images are loaded by name, with decoded
                // fallback names when either name is empty, and animated only in full screen.
                // Otherwise the widget is hidden.
                if (widget instanceof CardImageView) {
                    this.imageHelper = (CardImageView) widget;
                    if (!this.isImageLoaded) {
                        String firstName = this.imageHelper.getFirstImageName();
                        String secondName = this.imageHelper.getSecondImageName();
                        if (com.libra.TextUtils.isEmpty(firstName) || com.libra.TextUtils.isEmpty(secondName)) {
                            firstName = StringDecoder.decode(new byte[]{}, 166);
                            secondName = StringDecryptor.decryptBase64(new byte[]{}, 21);
                        }

                        Bitmap firstBitmap = ResourceUtils.loadBitmap(context, firstName);
                        Bitmap secondBitmap = ResourceUtils.loadBitmap(context, secondName);
                        if (firstBitmap != null && secondBitmap != null) {
                            this.imageHelper.setImages(new Bitmap[]{firstBitmap, secondBitmap});
                        }

                        if (this.isFullScreen) {
                            this.imageHelper.startAnimation();
                        } else {
                            this.imageHelper.stopAnimation();
                        }
                    } else {
                        widget.setVisibility(2);
                    }
                }
                this.bindAdViews(this.rootView, ad, context);
                this.mEndCardController.bindViews(this.rootView);

                this.bindImageViews(this.btnView, ad, context, this.clickView, this.downloadView);
                this.bottomBarView.applyIcon(context);

                // Buttons are named by a decoded prefix plus 1 to 10. Each ButtonView found gets
                // mode 2 in full screen and 1 otherwise, and is bound to the ad.
                for (int index = 1; index < 11; ++index) {
                    String name = StringDecryptor.decryptBase64(new byte[]{}, 76) + index;
                    if (this.btnView != null) {
                        ViewBase child = this.btnView.findViewBaseByName(name);
                        if (child instanceof ButtonView) {
                            ButtonView buttonItem = (ButtonView) child;
                            if (this.fullScreen) {
                                buttonItem.setMode(2);
                            } else {
                                buttonItem.setMode(1);
                            }

                            buttonItem.bindAd(this.adModel2);
                        }
                    }
                }

                this.bottomBarView.setupButtons();
            }

            if (this.adViewContext != null) {
                VafContext vafContext = this.adViewContext.getVafContext();
                // Registering for event type 0 routes template events to process. The template
                // view is added, and applyAdInfo rerun, only when a VafContext exists.
                if (vafContext != null) {
                    vafContext.getEventManager().register(0, this);
                    this.addView(view);
                    this.applyAdInfo(ad);
                }
            }
        }

    }

    public void showTip(String str){
        if (viewListener != null){
            viewListener.showTip(str);
        }
    }

    /**
     * Before the end state, clicks are dropped while endCardHelper exists but is not visible.
     * Otherwise the click is tagged as a view click and passed through notifyDisplay.
     */
    @Override
    public void onViewClick(View view, AdClickData clickData) {
        if (!finishedFlag) {
            if (endCardHelper != null && !endCardHelper.isVisible()) {
                return;
            }
        }
        clickData.setSource(AdDownloadConfig.VIEW_CLICK);
        notifyDisplay(view, clickData);
    }

    /**
     * Only page clicks get a config. It comes from the card's page info when the click came from
     * the card, else from the alternate page, else from the finished or default page according to
     * finishedFlag. Other sources return null.
     */
    private AdConfig createConfig(AdClickData adClickData) {
        AdConfig config = null;
        if (adClickData.source == AdDownloadConfig.PAGE_CLICK) {
            if (adClickData.fromCard && cardView != null) {
                AdPageInfo pageInfo = cardView.getPageInfo();
                config = new AdConfig(pageInfo);
            } else if (adModel2.getAlternatePage() != null) {
                config = new AdConfig(adModel2.getAlternatePage());
            } else {
                config = new AdConfig(finishedFlag ? adModel2.getPageGroup().getFinishedPage() : adModel2.getPageGroup().getDefaultPage());
            }
            config.setClickX(adClickData.clickX);
            config.setClickY(adClickData.clickY);
        }
        return config;
    }

    /**
     * Adds the component info of the view's native view when that info exists.
     */
    private void collectViewInfo(ViewBase view, JSONArray array) {
        if (view == null || array == null) {
            return;
        }
        JSONObject jsonObject = DeviceUtils.getComponentInfo(view.getNativeView());
        if (jsonObject != null) {
            array.put(jsonObject);
        }
    }

    /**
     * Records the ad, sets the app-ad and end-card-image flags, finds the title text and icon, and
     * then builds the cover text.
     */
    private void bindAdViews(ViewBase view, AdItem2 adItem, Context context) {

        DeviceUtils.recordAd(adModel2);
        if (adItem != null) {
            if (adItem.getAdMaterial() != null) {
                isAppAd = adItem.getAdMaterial().isAppAd();
                hasEndCardImage = isAppAd && adItem.getEndCardImages() != null && adItem.getEndCardImages().size() > 0;
            }
        }

        titleView = view.findViewBaseByName(StringDecryptor.decryptBase64(new byte[]{}, 176));

        if (titleView != null) {
            final ViewBase viewBase3 = titleView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 110));
            if (viewBase3 instanceof NativeText) {
                titleText = (NativeText) viewBase3;
            }

            ViewBase viewBase4 = titleView.findViewBaseByName(StringDecryptor.decryptBase64(new byte[]{}, 235));
            if (viewBase4 instanceof NativeImage) {
                iconImage = (NativeImage) viewBase4;
            }

        }

        String title = adItem.getTitle();
        String desc = adItem.getDescription();
        if (null == desc) {
            desc = "";
        }

        // Without a cached icon, the title is shortened and put before the description. Titles
        // detected as Chinese keep 4 characters and others keep 8, so 'Adventure Quest' becomes
        // 'Adventur' followed by the description.
        Bitmap icon = CacheManager.getInstance().getBitmap(adItem.getIconUrl());
        if (null == icon && !TextUtils.isEmpty(title)) {
            if (DeviceUtils.isChinese(title)) {
                if (title.length() > 4) {
                    title = title.substring(0, 4);
                }
            } else {
                if (title.length() > 8) {
                    title = title.substring(0, 8);
                }
            }
            desc = title + desc;
        }

        setCoverImage(desc, icon);
        if (titleView != null) {
            mLoadingView = titleView.findViewBaseByName(StringDecryptor.decryptBase64(new byte[]{}, 108));
        }

        // The background image gets a default drawable when it has no source, and is hidden unless
        // the ad has end-card images.
        if (mLoadingView instanceof NativeImage) {
            bgImage = (NativeImage) mLoadingView;
            if (com.libra.TextUtils.isEmpty(bgImage.getSrc())) {
                Drawable drawable = ResourceUtils.loadDrawable(context, StringDecryptor.decryptBase64(new byte[]{}, 36));
                bgImage.setImageDrawable(drawable, true);
            }
            if (!hasEndCardImage) {
                bgImage.setVisibility(2);
            }
        }

        bottomBarView.setImageAndText(desc, icon);
    }

    /**
     * Binds app images inside the click view and the download view; bindViews passes clickView
     * first and downloadView second. Nothing happens without a root.
     */
    private void bindImageViews(ViewBase rootView, AdItem2 adItem, Context context,
                                ViewBase portraitImageView, ViewBase landscapeImageView) {
        if (rootView == null) {
            return;
        }
        AdAppInfo appAd = adItem.getAppInfo();

        if (portraitImageView != null) {
            ViewBase appPortrait = portraitImageView.findViewBaseByName(StringDecryptor.decryptBase64(new byte[]{}, 168));
            bindImage(appAd, appPortrait, context);
        }
        if (landscapeImageView != null) {
            ViewBase appLandscape = landscapeImageView.findViewBaseByName(StringDecryptor.decryptBase64(new byte[]{}, 119));
            bindImage(appAd, appLandscape, context);
        }
    }

    /**
     * With app info, an image with no source gets a default drawable; without app info, the view
     * is hidden.
     */
    private void bindImage(AdAppInfo appAd, ViewBase imageViewBase, Context context) {
        if (appAd != null) {
            if (imageViewBase instanceof NativeImage) {
                NativeImage nativeImage3 = (NativeImage) imageViewBase;
                if (com.libra.TextUtils.isEmpty(nativeImage3.getSrc())) {
                    Drawable drawable2 = ResourceUtils.loadDrawable(context,
                            StringDecryptor.decryptBase64(new byte[]{}, 41));
                    nativeImage3.setImageDrawable(drawable2, true);
                }
            }
        } else if (imageViewBase != null) {
            imageViewBase.setVisibility(2);
        }
    }

    /**
     * Ignored for an invalid activity. A click after the countdown finished runs checkReward, then
     * a countdown is set up, broadcasts are registered, click data is filled and the ad is marked
     * clicked. Scene 14 on area 3 in the end state with deep link info switches the jump type and
     * sets scene 8. errorCode becomes closeType in the report, and dispatch uses downloadListener.
     */
    private void handleClick(View view, final AdClickData adClickData, final boolean isMuteEvent,
                             int errorCode,
                             DownloadUtils.DownloadListener listener) {
        if (ActivityValidator.isInvalid(getContext())) {
            return;
        }
        boolean isButtonEvent = String.valueOf(2).equals(adClickData.clickArea);
        if (mCountdownStatus == 1) {
            checkReward();
        }
        setupCountdown(adModel2);
        ClickHandler.register(adModel2, clickCallback);
        adClickData.setRequestId(requestId).setPositionId(placementId).setBackUrlInfo(backUrlInfo).setReportFlag(1)
                .setErrorCode(this.errorCode).setButtonEvent(isButtonEvent);
        adModel2.setClicked();
        String jumpType = StringDecryptor.decryptBase64(new byte[]{}, 31);
        if (adClickData.scene == 14 && String.valueOf(3).equals(adClickData.clickArea) && finishedFlag && adModel2.getDeepLinkInfo() != null) {
            jumpType = StringDecoder.decode(new byte[]{}, 227);
            adClickData.setScene(8);
        }
        reportAdAction(view, adClickData, isMuteEvent, jumpType, errorCode);
        DownloadUtils.dispatchClick(adClickData, getContext(), adModel2, downloadListener);
    }

    /**
     * Reports the click area with 4 when foreground is set and 3 otherwise. Code 503 dispatches
     * with download config 1 and trigger area 1, then calls verifyReward(2). Other codes use
     * config 2 and area 2 through the two-argument handleClick. onAdClick follows in both cases.
     */
    public void onAdClicked(View view, int eventAction, int eventType, int errorCode,
                            AdItem2 adModel2,
                            AdDownloadConfig downloadConfig) {
        final boolean isPlayable = AdUtils.hasVideo(adModel2);
        if (foreground) {
            AdShowUtils.reportClickArea(mContext, adModel2, 4, 1);
        } else {
            AdShowUtils.reportClickArea(mContext, adModel2, 3, 1);
        }

        if (errorCode == 503) {
            handleClick(view, new AdClickData()
                    .setEventAction(eventAction)
                    .setEventType(eventType)
                    .setScene(4)
                    .setDownloadConfig(1)
                    .setTriggerArea(1)
                    .setSource(downloadConfig)
                    .setPlayable(isPlayable), false, errorCode, downloadListener);
            verifyReward(2);
        } else {
            handleClick(view, new AdClickData()
                    .setEventAction(eventAction)
                    .setEventType(eventType)
                    .setScene(4)
                    .setDownloadConfig(2)
                    .setTriggerArea(2)
                    .setSource(downloadConfig)
                    .setPlayable(isPlayable));
        }
        if (rewardListener != null) {
            rewardListener.onAdClick();
        }
    }

    /**
     * Counts seconds as durationMs / 1000 plus one, so 29500 ms gives 30, which is over a max play
     * time of 29. The event is sent once through isCompleted and not after any click report set
     * hasReported; a max of 0 never counts as overdue.
     */
    private void reportPlayProgress(String playTime) {
        int seconds = (int) (durationMs / 1000);
        boolean overdue = false;
        AdFrequencyInfo frequencyInfo = adModel2.getFrequencyInfo();
        if (frequencyInfo != null) {
            int maxPlayTime = adModel2.getFrequencyInfo().getMaxPlayTime();
            if (++seconds > maxPlayTime && maxPlayTime != 0) {
                overdue = true;
            }
        }
        if (!hasReported && overdue && !isCompleted) {
            isCompleted = true;
            AdEventReporter.reportEvent(adModel2, AdEventType.REWARD_VIDEO, requestId, 2, String.valueOf(seconds),
                    String.valueOf(lastTime), String.valueOf(System.currentTimeMillis()),
                    playTime, null, null);
        }
    }

    /**
     * Shows the end view only after the countdown finished.
     */
    public void resumePlay() {
        if (mCountdownStatus == 1) {
            showEndView();
        }
    }

    /**
     * Handles the jump with a page config, then passes the click to adCallback with its event
     * fields set to -999 and the page-click source.
     */
    @Override
    public void onAdAction(AdClickData clickData) {
        if (clickData != null) {
            handleJump(createConfig(clickData), clickData, clickData.buttonCode, adToken, downloadListener);
        }
        if (adCallback != null && clickData != null) {
            clickData.setEventAction(-999).setEventType(-999).setSource(AdDownloadConfig.PAGE_CLICK);
            adCallback.onClick(clickData);
        }
    }

    /**
     * Follows the five-argument handleClick but notifies onAdClick first, even for an invalid
     * activity, sets scene and download config to -1, and reports through reportJump.
     */
    private void handleJump(AdConfig config, AdClickData clickData, String buttonCode,
                            String token,
                            DownloadUtils.DownloadListener listener) {
        if (rewardListener != null) {
            rewardListener.onAdClick();
        }
        if (ActivityValidator.isInvalid(getContext())) {
            return;
        }
        if (mCountdownStatus == 1) {
            checkReward();
        }
        setupCountdown(adModel2);
        ClickHandler.register(adModel2, clickCallback);
        clickData.setScene(-1).setDownloadConfig(-1).setRequestId(requestId).setPositionId(placementId)
                .setBackUrlInfo(backUrlInfo).setReportFlag(1).setErrorCode(errorCode).setButtonEvent(false);
        adModel2.setClicked();

        reportJump(config, clickData, buttonCode, StringDecryptor.decryptBase64(new byte[]{}, 95), -1, token);
        DownloadUtils.dispatchClick(clickData, getContext(), adModel2, downloadListener);
    }

    /**
     * Records play time, updates isCloseAfterError as described at that field, runs
     * checkPlaybackState, sends the REWARD_VIDEO event with the down and up points, and reports
     * the jump click and click monitor.
     */
    public void reportJump(AdConfig config, AdClickData clickData, String buttonCode, String adInfo,
                           int buttonArea,
                           String token) {
        progress = clickData.triggerType;

        PlayTimeRecorder.getInstance().record(shownAt);
        isCloseAfterError = !hasReported || isCloseAfterError ? (progress == 1002
                || progress == 1001) : false;
        hasReported = true;
        checkPlaybackState();
        AdEventReporter.report(adModel2, AdEventType.REWARD_VIDEO, clickData.downX, clickData.downY, clickData.upX,
                clickData.upY,
                -999, -999, -999, -999, requestId, clickData.source, null);
        clickData.setRequestId(requestId).setAdType(adType).setPositionId(placementId).setReportFlag(1);

        Map<String, String> map = buildReportParams(clickData, -2);
        AdReportUtils.reportJumpClick(adModel2, clickData, buttonCode, String.valueOf(ParserBase.ReportTypes.TYPE_CLICK), adInfo,
                buttonArea, token, map, adModel);
        AdReportUtils.reportClickMonitor(adModel2, clickData, ParserBase.ReportTypes.TYPE_CLICK.intValue());
    }

    /**
     * Classifies the click as download, deep link or quick app and records it with that manager;
     * for downloads, the tip view is removed when the manager then reports the ad as not recorded.
     * Returns null for other clicks or missing data.
     */
    private AdChannelType resolveAdAction(AdClickData adClickData, AdItem2 adItem) {
        if (adClickData != null && adItem != null) {
            if (DownloadAdManager.getInstance().isDownloadType(adClickData.getDownloadType())) {
                DownloadAdManager.getInstance().record(adItem);
                if (!DownloadAdManager.getInstance().isRecorded(adItem)) {
                    removeTipView();
                }
                return AdChannelType.DOWNLOAD;
            } else if (adClickData.isDeepLink()) {
                DeepLinkAdManager.getInstance().record(adItem);
                return AdChannelType.DEEP_LINK;
            } else if (adClickData.isQuickApp()) {
                QuickAppAdManager.getInstance().record(adItem);
                return AdChannelType.QUICK_APP;
            }
        }
        return null;
    }

    /**
     * Stamps click time relative to showStartTime, fills view info, updates isCloseAfterError and
     * runs checkPlaybackState. It classifies the channel for the REWARD_VIDEO event, then reports
     * the click with params from buildReportParams.
     */
    public void reportAdAction(View view, AdClickData clickData, boolean isMuted, String extraData,
                               int closeType) {
        clickData.clickTime = System.currentTimeMillis() - showStartTime;
        DeviceUtils.fillClickInfo(adModel2, clickData, view, this);
        progress = clickData.triggerType;
        PlayTimeRecorder.getInstance().record(shownAt);
        isCloseAfterError = !hasReported || isCloseAfterError ? (progress == 1002
                || progress == 1001) : false;
        hasReported = true;
        checkPlaybackState();
        AdConfig config = new AdConfig(adModel2.getPageInfo());
        config.setClickX(clickData.clickX);
        config.setClickY(clickData.clickY);
        AdChannelType channelType = resolveAdAction(clickData, adModel2);
        AdEventReporter.report(adModel2, AdEventType.REWARD_VIDEO, clickData.downX, clickData.downY, clickData.upX,
                clickData.upY,
                -999, -999, -999, -999, requestId, clickData.source, channelType == null ? null : channelType.name());
        clickData.setAdType(adType).setRequestId(requestId).setPositionId(placementId).setReportFlag(1);

        Map<String, String> map = buildReportParams(clickData, closeType);

        AdReportUtils.reportAdClick(adModel2, -1, clickData, String.valueOf(ParserBase.ReportTypes.TYPE_CLICK),
                isMuted, extraData, -999, map, adModel);
        AdReportUtils.reportClickMonitor(adModel2, clickData, ParserBase.ReportTypes.TYPE_CLICK.intValue());
    }

    /**
     * Adds the reward type; a value chosen by whether the last trigger type is 1001 or 1002; an
     * entry for close type 505 (value 0) or 503 (value 1); and position params once when
     * needPositionParams is set, which is then cleared. The card manager is told a report
     * happened.
     */
    private Map<String, String> buildReportParams(AdClickData clickData, int closeType) {
        Map<String, String> params = new HashMap<>();
        if (adModel2 != null) {
            String value = String.valueOf(adModel2.getRewardType());
            String key = StringDecryptor.decryptBase64(new byte[]{}, 62);
            params.put(key, value);
        }
        String key = StringDecryptor.decryptBase64(new byte[]{}, 244);
        String value;
        if (progress != 1002 && progress != 1001) {
            value = StringDecryptor.decryptBase64(new byte[]{}, 252);
        } else {
            value = StringDecryptor.decryptBase64(new byte[]{}, 83);
        }
        params.put(key, value);
        if (closeType == 505) {
            String value1 = String.valueOf(0);
            String key1 = StringDecryptor.decryptBase64(new byte[]{}, 173);
            params.put(key1, value1);
        } else if (closeType == 503) {
            String value1 = String.valueOf(1);
            String key1 = StringDecryptor.decryptBase64(new byte[]{}, 109);
            params.put(key1, value1);
        }
        if (cardView != null) {
            cardView.onReported();
        }
        if (clickData.needPositionParams) {
            params.putAll(ReportParamUtils.buildParams(String.valueOf(adPosition), clickCount));
            clickData.needPositionParams = false;
        }
        return params;
    }

    /**
     * Needs app info and an attached view. Confirming the dialog sends a cover click with -999
     * coordinates to adCallback. Closing it sets dismissed and reports a close with the seconds
     * since the show.
     */
    private void showEndCard(final AdAppInfo adAppInfo, final int type) {
        if (adAppInfo == null || !isAttachedToWindow()) {
            return;
        }
        String adTitle = adAppInfo.getAppTitle();
        String iconUrl = adAppInfo.getIconUrl();
        AppInfoDialogManager.getInstance().show(getContext(), iconUrl, adTitle, type,
                new AppInfoDialogManager.Callback() {
                    @Override
                    public void onSuccess() {
                        BaseContextViewB videoView = new BaseContextViewB(getContext());
                        AdClickData clickData = new AdClickData()
                                .setView(videoView)
                                .setRawX(-999)
                                .setRawY(-999)
                                .setEventAction(-999)
                                .setEventType(-999)
                                .setFromCover(true)
                                .setSource(AdDownloadConfig.PAGE_CLICK);
                        adCallback.onCoverClick(videoView, clickData);
                    }

                    @Override
                    public void onClose() {
                        RewardVideoView.setDialogClosed(RewardVideoView.this, true);
                        AdReportUtils.reportClose(adModel2, (ReportExtraInfo) null, 7,
                                (int) ((System.currentTimeMillis() - showStartTime) / 1000),
                                type);
                    }
                });
    }

    /**
     * Only reward type 6 can return true, and its extra info is treated as AdDetailInfo. Example:
     * player at 25 s with mPlayTimeout 20 gives 20; with 18 elapsed and 3 required, |20 - 18| = 2
     * ≤ 3, so true.
     */
    private boolean isPlayTimeReached(long elapsedSeconds) {
        if (adModel2 != null && adModel2.getExtraInfo() != null) {
            AdExtraInfo extraInfo = adModel2.getExtraInfo();
            if (adModel2.getRewardType() == 6) {
                AdDetailInfo detailInfo = (AdDetailInfo) extraInfo;
                int currentSeconds = adController == null ? 0 : adController.getPlayPosition() / 1000;
                currentSeconds = Math.min(currentSeconds, mPlayTimeout);
                if (Math.abs(currentSeconds - (int) elapsedSeconds) <= detailInfo.getRequiredSeconds()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Tracks time away for AdDetailInfo ads, only while a popup exists and endCardPending is set,
     * and ignores repeated values. Going invisible stores lastPauseTime. Becoming visible adds
     * whole seconds away to elapsedSeconds, so 12.4 s adds 12; with 10 required the reward is
     * verified, otherwise the popup shows the remaining count.
     */
    public void onVisibilityChanged(AdItem2 adItem, boolean visible) {
        if (adItem == null || adItem.getAdMaterial() == null) {
            return;
        }
        if (callbackHolder == null) {
            return;
        }
        if (!endCardPending) {
            return;
        }
        if (visible == clickedFlag) {
            return;
        }
        clickedFlag = visible;

        AdExtraInfo extraInfo = adItem.getExtraInfo();
        if (extraInfo instanceof AdDetailInfo) {
            AdDetailInfo detailInfo = (AdDetailInfo) extraInfo;
            if (clickedFlag) {
                long duration = lastPauseTime > 0L ? System.currentTimeMillis() - lastPauseTime : 0L;
                elapsedSeconds += (int) (duration / 1000);
                if (elapsedSeconds >= detailInfo.getRequiredSeconds()) {
                    verifyReward(6);
                    showCover();
                    return;
                }
                callbackHolder.setActionCount(detailInfo.getRequiredSeconds() - elapsedSeconds, true);
                return;
            }
            lastPauseTime = System.currentTimeMillis();
        }
    }

    /**
     * Acts only after onAdComplete and only for messages whose payload equals this ad's package
     * name. Message types 1, 2 and 3 verify the reward with 3, 4 and 5 when the reward type
     * matches.
     */
    @Override
    public void onPlayStateChanged(AdBroadcastMessage message) {
        if (!isCompleted2 || adModel2 == null || message == null) {
            return;
        }
        Object payload = message.getPayload();
        if (payload == null || !payload.equals(adModel2.getPackageName())) {
            return;
        }
        int adType = adModel2.getRewardType();

        switch (message.getType()) {
            case 1:
                if (adType == 3) verifyReward(3);
                break;
            case 2:
                if (adType == 4) verifyReward(4);
                break;
            case 3:
                if (adType == 5) verifyReward(5);
                break;
        }
    }

    /**
     * Looks up buttons named by a decoded prefix plus 1 to 10 and adds each ButtonView's component
     * info.
     */
    private void collectInteractionInfo(ViewBase rootView, JSONArray array) {
        if (array == null) {
            return;
        }
        String prefix;
        for (int i = 1; i < 11; i++) {
            prefix = StringDecoder.decode(new byte[]{}, 58) + i;
            if (rootView != null) {
                ViewBase viewBase = rootView.findViewBaseByName(prefix);
                if (viewBase instanceof ButtonView) {
                    JSONObject object = DeviceUtils.getComponentInfo(viewBase.getNativeView());
                    if (object != null) {
                        array.put(object);
                    }
                }
            }
        }
    }

    private void clearFlag() {
        isRewardDialogShown = false;
    }

    @Override
    public JSONObject getAdCompntInfo() {
        return DeviceUtils.getComponentInfo(this);
    }

    @Override
    public JSONObject getCloseCompntInfo() {
        return null;
    }

    @Override
    public void onClosed() {

    }

    @Override
    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    @Override
    public void setRewardVideoAdListener(UnifiedVivoRewardVideoAdListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    public static ViewBase getButtonView(RewardVideoView view) {
        return view.buttonView;
    }

    public static int getCheckInterval(RewardVideoView view) {
        return view.checkInterval;
    }

    public static ViewBase getCloseView(RewardVideoView view) {
        return view.closeView;
    }

    public static EndCardView getEndCardView(RewardVideoView view) {
        return view.endCardView;
    }

    public static NativeImage getIconImage(RewardVideoView view) {
        return view.iconImage;
    }

    public static long getLastCheckPosition(RewardVideoView view) {
        return view.lastCheckPosition;
    }

    public static Handler getMainHandler(RewardVideoView view) {
        return view.handler;
    }

    public static ViewBase getTitleView(RewardVideoView view) {
        return view.titleView;
    }

    public static int getTouchX(RewardVideoView view) {
        return view.touchX;
    }

    public static int getTouchY(RewardVideoView view) {
        return view.touchY;
    }

    public static VideoModel getVideoModel(RewardVideoView view) {
        return view.videoModel;
    }

    public static boolean isClosing(RewardVideoView view) {
        return view.closing;
    }

    public static boolean isDownloaded(RewardVideoView view) {
        return view.isDownloaded;
    }

    public static boolean isEndCardRendered(RewardVideoView view) {
        return view.isEndCardRendered;
    }

    public static boolean isEndCardShown(RewardVideoView view) {
        return view.endCardShown;
    }

    public static boolean isPaused(RewardVideoView view) {
        return view.paused;
    }

    public static boolean isPlaying(RewardVideoView view) {
        return view.isPlaying;
    }

    public static boolean hasCardView(RewardVideoView view) {
        return view.cardView != null;
    }

    public static int setClickArea(RewardVideoView view, int value) {
        view.clickArea = value;
        return value;
    }

    public static int setErrorCode(RewardVideoView view, int value) {
        view.errorCode = value;
        return value;
    }

    public static int setErrorExtra(RewardVideoView view, int value) {
        view.errorExtra = value;
        return value;
    }

    public static long setLastCheckPosition(RewardVideoView view, long value) {
        view.lastCheckPosition = value;
        return value;
    }

    public static int setPlayedSeconds(RewardVideoView view, int value) {
        view.playedSeconds = value;
        return value;
    }

    public static long setStartTime(RewardVideoView view, long value) {
        view.startTime = value;
        return value;
    }

    public static int setTouchX(RewardVideoView view, int value) {
        view.touchX = value;
        return value;
    }

    public static int setTouchY(RewardVideoView view, int value) {
        view.touchY = value;
        return value;
    }

    public static boolean setVideoCompleted(RewardVideoView view, boolean value) {
        view.isVideoCompleted = value;
        return value;
    }

    public static boolean setVideoError(RewardVideoView view, boolean value) {
        view.isVideoError = value;
        return value;
    }

    /**
     * Returns downloadListener, which the click dispatch paths pass as the scene listener.
     */
    public static DownloadUtils.DownloadListener getClickScene(RewardVideoView view) {
        return view.downloadListener;
    }

    public static void dispatchClick(RewardVideoView view, View target, AdClickData clickData, boolean isMuteEvent,
            int errorCode, DownloadUtils.DownloadListener listener) {
        view.handleClick(target, clickData, isMuteEvent, errorCode, listener);
    }

    public static void onAdClicked(RewardVideoView view) {
        view.isClicked = true;
    }

    public static void closeAd(RewardVideoView view) {
        view.closeAd(false);
    }

    /**
     * Runs startPlaybackInternal(false, 1).
     */
    public static void showEndCard(RewardVideoView view) {
        view.startPlaybackInternal(false, 1);
    }

    /**
     * pausePlayback, pauseVideo and callPause all run pause().
     */
    public static void pausePlayback(RewardVideoView view) {
        view.pause();
    }

    public static void pauseVideo(RewardVideoView view) {
        view.pause();
    }

    public static void callPause(RewardVideoView view) {
        view.pause();
    }

    /**
     * Runs the instance pausePlayback, which replays or resumes the player and the bottom bar
     * video.
     */
    public static void resumePlayback(RewardVideoView view) {
        view.pausePlayback();
    }

    public static void resumeVideo(RewardVideoView view) {
        view.resumeVideo();
    }

    /**
     * Opens the detail page through openDetailPage.
     */
    public static void resumeAfterClick(RewardVideoView view, boolean skip, int entrance) {
        view.openDetailPage(skip, entrance);
    }

    /**
     * Runs startPlaybackInternal.
     */
    public static void closeAfterClick(RewardVideoView view, boolean skip, int entrance) {
        view.startPlaybackInternal(skip, entrance);
    }

    public static boolean setLeaveApp(RewardVideoView view, boolean value) {
        view.isInBackground = value;
        return value;
    }

    public static boolean shouldReportDialog(RewardVideoView view) {
        return view.reportFlag;
    }

    public static boolean setReportDialog(RewardVideoView view, boolean value) {
        view.reportFlag = value;
        return value;
    }

    public static void updatePlayState(RewardVideoView view) {
        view.updateMediaState(1);
    }

    public static boolean isRewardReached(RewardVideoView view) {
        return view.rewardFlag;
    }

    public static boolean setRewardReached(RewardVideoView view, boolean value) {
        view.rewardFlag = value;
        return value;
    }

    public static boolean setNetworkError(RewardVideoView view, boolean value) {
        view.hasError = value;
        return value;
    }

    public static AdWidgetClickListener getExtListener(RewardVideoView view) {
        return view.widgetClickListener;
    }

    public static String setErrorInfo(RewardVideoView view, String value) {
        view.pendingText = value;
        return value;
    }

    /**
     * Reads isRewardPending.
     */
    public static boolean canRewardOnError(RewardVideoView view) {
        return view.isRewardPending;
    }

    public static void resetProgress(RewardVideoView view) {
        view.stuckCount = 0;
    }

    public static int addProgressCount(RewardVideoView view, int value) {
        return view.stuckCount += value;
    }

    public static int getProgressCount(RewardVideoView view) {
        return view.stuckCount;
    }

    public static int getRenderMode(RewardVideoView view) {
        return view.renderSource;
    }

    /**
     * Runs reportClick, the exposure report sequence.
     */
    public static void reportStart(RewardVideoView view, AdItem2 item) {
        view.reportClick();
    }

    public static boolean isStartReported(RewardVideoView view) {
        return view.hasReportedStart;
    }

    public static boolean setStartReported(RewardVideoView view, boolean value) {
        view.hasReportedStart = value;
        return value;
    }

    public static void afterVideoStart(RewardVideoView view) {
        view.startProgressTimer();
    }

    /**
     * Reads videoType, which startProgressTimer uses to choose its one-time action.
     */
    public static int getStartMode(RewardVideoView view) {
        return view.videoType;
    }

    public static void callStartNormal(RewardVideoView view) {
        view.updatePlayTimeout();
    }

    public static void callStartAlternate(RewardVideoView view) {
        view.checkPlaybackState();
    }

    /**
     * Sets isPlayFinished and always returns true.
     */
    public static boolean markNearEnd(RewardVideoView view) {
        view.isPlayFinished = true;
        return true;
    }

    public static boolean setStuck(RewardVideoView view, boolean value) {
        view.videoStuck = value;
        return value;
    }

    public static boolean setPlayFailed(RewardVideoView view, boolean value) {
        view.loadFailed = value;
        return value;
    }

    /**
     * Runs handlePlayError with the current errorCode.
     */
    public static void reportStuck(RewardVideoView view, AdItem2 item) {
        view.handlePlayError(view.errorCode);
    }

    public static int getRewardPercent(RewardVideoView view) {
        return view.completionPercent;
    }

    /**
     * Reads closeDelay.
     */
    public static int getEndCardSecond(RewardVideoView view) {
        return view.closeDelay;
    }

    /**
     * Reads isEndCardLoaded.
     */
    public static boolean canShowEndCard(RewardVideoView view) {
        return view.isEndCardLoaded;
    }

    public static boolean isPauseOnEndCard(RewardVideoView view) {
        return view.isVideoPaused;
    }

    public static boolean setPausedForEndCard(RewardVideoView view, boolean value) {
        view.isVideoPaused = value;
        return value;
    }

    public static AdItem2 getTemplateModel(RewardVideoView view) {
        return view.adItem;
    }

    public static boolean isEndCardClickable(RewardVideoView view) {
        return view.isClickable;
    }

    public static boolean setEndCardClickable(RewardVideoView view, boolean value) {
        view.isClickable = value;
        return value;
    }

    public static boolean hasEndCardAnimation(RewardVideoView view) {
        return view.hasLayer;
    }

    public static void playEndCardAnimation(RewardVideoView view) {
        view.showLayoutView();
    }

    /**
     * Reads completed.
     */
    public static boolean isPositionLocked(RewardVideoView view) {
        return view.completed;
    }

    public static long savePosition(RewardVideoView view, long value) {
        view.positionMs = value;
        return value;
    }

    /**
     * True while retryCount is above zero.
     */
    public static boolean canReload(RewardVideoView view) {
        return view.retryCount > 0;
    }

    public static boolean isBufferReported(RewardVideoView view) {
        return view.isReported;
    }

    public static boolean setBufferReported(RewardVideoView view, boolean value) {
        view.isReported = value;
        return value;
    }

    /**
     * Returns 1 while isPlaying is set and 0 otherwise.
     */
    public static int getPlayState(RewardVideoView view) {
        return view.isPlaying ? 1 : 0;
    }

    public static View getAdView(RewardVideoView view) {
        return view;
    }

    public static boolean setPageFinished(RewardVideoView view, boolean value) {
        view.webLoaded = value;
        return value;
    }

    public static int getInteractionTime(RewardVideoView view) {
        return view.elapsedSeconds;
    }

    public static int setInteractionTime(RewardVideoView view, int value) {
        view.elapsedSeconds = value;
        return value;
    }

    public static int getRewardDuration(RewardVideoView view) {
        return view.minPlayTime;
    }

    public static ViewBase getAnimatedView(RewardVideoView view) {
        return view.bannerView;
    }

    public static AdViewContext getTipHolder(RewardVideoView view) {
        return view.adViewContext;
    }

    public static ViewBase getBottomBarView(RewardVideoView view) {
        return view.bottomBarView2;
    }

    public static AdViewContext getContainer(RewardVideoView view) {
        return view.adViewContext;
    }

    public static AdPopupView getPopupView(RewardVideoView view) {
        return view.callbackHolder;
    }

    public static boolean setPopupClosing(RewardVideoView view, boolean value) {
        view.closing = value;
        return value;
    }

    public static boolean setPopupShowing(RewardVideoView view, boolean value) {
        view.isCardViewShown = value;
        return value;
    }

    public static boolean setPopupClicked(RewardVideoView view, boolean value) {
        view.clickedFlag = value;
        return value;
    }

    /**
     * Runs pausePlayback after the popup is removed.
     */
    public static void callPopupRemoved(RewardVideoView view) {
        view.pausePlayback();
    }

    public static boolean isPageHidden(RewardVideoView view) {
        return view.hidden;
    }

    public static boolean setWebStarted(RewardVideoView view, boolean value) {
        view.webStarted = value;
        return value;
    }

    public static boolean setWebFinished(RewardVideoView view, boolean value) {
        view.webFinished = value;
        return value;
    }

    /**
     * Sets mCountdownStatus to 1, which blocks verifyReward and enables the checkReward paths.
     */
    public static void onCountdownFinished(RewardVideoView view) {
        view.mCountdownStatus = 1;
    }

    public static int updateDownloadState(RewardVideoView view, int value) {
        view.downloadStatus = value;
        return value;
    }

    public static boolean isAltLayout(RewardVideoView view) {
        return view.useAltConfig;
    }

    public static boolean isAutoSkipEnabled(RewardVideoView view) {
        return view.isSkipEnabled;
    }

    /**
     * Stores the inverse of the argument in isLoaded and returns the argument.
     */
    public static boolean setLoading(RewardVideoView view, boolean value) {
        view.isLoaded = !value;
        return value;
    }

    public static void refreshCardState(RewardVideoView view) {
        // Runs hideEndCard2.
        view.hideEndCard2();
    }

    public static boolean setCardVisible(RewardVideoView view, boolean value) {
        view.cardShown = value;
        return value;
    }

    public static void reportEvent(RewardVideoView view, String err, String extra) {
        view.reportExtraInfo(err, extra);
    }

    public static boolean setDialogClosed(RewardVideoView view, boolean value) {
        view.dismissed = value;
        return value;
    }

    public static int setRemainingTime(RewardVideoView view, int value) {
        view.countdown = value;
        return value;
    }

    /**
     * A null event or null view returns false. Otherwise the event's view is handled as a view
     * click with empty click data, and true is returned.
     */
    @Override
    public boolean process(EventData data) {
        if (data == null || data.mVB == null) {
            return false;
        }
        onViewClick(data.mVB.getNativeView(), new AdClickData());
        return true;
    }

    /**
     * Stores the state in closeType; only state 1 shows the close image, so 2 and -1 just record
     * the value.
     */
    private void updateCloseState(int state) {
        this.closeType = state;
        if (state == 1) {
            showCloseView();
        }
    }

    private void showToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
