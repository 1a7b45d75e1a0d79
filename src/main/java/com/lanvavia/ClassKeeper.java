/*
 * Gathers a long list of types from the ad, payment, native-bridge, dialog, banner and app-entry
 * packages into one array of class literals, so that each listed type is named directly from code.
 * The class has no methods, and its only state is the instance field holding that array. Because
 * every entry is a class literal, this class compiles only when every listed type is present on
 * the compile classpath. Evaluating a class literal obtains the type's Class object but does not
 * run its static initializers.
 */
package com.lanvavia;

import com.ads.adapter.AdAdapter;
import com.support.core.impl.SupportCore;
import com.extension.module.impl.ExtensionModule;
import com.game.stats.agent.StatsAgent;
import com.gamesdk.ads.platform.AdPlatformConfig;
import com.AlreNex.AlreNex.AlreNex.NativeVideoListener;
import com.gamesdk.ads.platform.ImageCallback;
import com.AlreNex.AlreNex.AlreNex.ErrorCodeCallback;
import com.AlreNex.AlreNex.AlreNex.ButtonClickListener;
import com.AlreNex.AlreNex.AlreNex.NativeAdRegistrar;
import com.AlreNex.AlreNex.AlreNex.OpenAdTask;
import com.AlreNex.AlreNex.AlreNex.VivoAdManager;
import com.AlreNex.AlreNex.AlreNex.FloatIconAdManager;
import com.gamesdk.ads.platform.AdPlatformHelper;
import com.AlreNex.AlreNex.AlreNex.LoadTask;
import com.gamesdk.ads.platform.AdReportTask;
import com.AlreNex.AlreNex.AlreNex.NativeExpressRegistrar;
import com.AlreNex.AlreNex.AlreNex.LayoutListener;
import com.AlreNex.AlreNex.AlreNex.InterstitialListener;
import com.AlreNex.AlreNex.AlreNex.ResultCodeCallback;
import com.AlreNex.AlreNex.AlreNex.ReloadTask;
import com.AlreNex.AlreNex.AlreNex.TouchListener;
import com.AlreNex.AlreNex.AlreNex.NativeAdClickListener;
import com.AlreNex.AlreNex.AlreNex.VideoStateListener;
import com.gamesdk.ads.platform.VideoShowTask;
import com.gamesdk.ads.platform.LayoutTask;
import com.AlreNex.AlreNex.AlreNex.VideoMediaListener;
import com.AlreNex.AlreNex.AlreNex.NativeExpressShowTask;
import com.AlreNex.AlreNex.AlreNex.FloatIconAdListener;
import com.AlreNex.AlreNex.AlreNex.ActivityLifecycleWatcher;
import com.AlreNex.AlreNex.AlreNex.NativeExpressAdListener;
import com.AlreNex.AlreNex.AlreNex.ViewClickListener;
import com.AlreNex.AlreNex.AlreNex.BannerAdListener;
import com.AlreNex.AlreNex.AlreNex.RewardVideoController;
import com.AlreNex.AlreNex.AlreNex.BannerAdManager;
import com.AlreNex.AlreNex.AlreNex.NativeViewTask;
import com.AlreNex.AlreNex.AlreNex.NativeAdManager;
import com.AlreNex.AlreNex.AlreNex.NativeAdLifecycleWatcher;
import com.AlreNex.AlreNex.AlreNex.CallbackAdapter;
import com.AlreNex.AlreNex.AlreNex.NativeAdRegistrar2;
import com.AlreNex.AlreNex.AlreNex.SplashAdListener;
import com.AlreNex.AlreNex.AlreNex.ClickTargetHost;
import com.gamesdk.ads.platform.NativeAdCache;
import com.gamesdk.ads.platform.NativeViewHolder;
import com.AlreNex.AlreNex.AlreNex.SplashAgent;
import com.gamesdk.ads.platform.NativeExpressManager;
import com.gamesdk.ads.platform.VideoAdManager;
import com.gamesdk.ads.platform.NativeClickTask;
import com.gamesdk.ads.platform.InterstitialAdManager;
import com.AlreNex.AlreNex.AlreNex.NativeAdHandler;
import com.gamesdk.ads.platform.NativeExpressCallback;
import com.gamesdk.ads.platform.RewardResultTask;
import com.gamesdk.ads.platform.SplashAdManager;
import com.AlreNex.AlreNex.AlreNex.AdSession;
import com.gamesdk.ads.platform.ClickTarget;
import com.AlreNex.AlreNex.AlreNex.RewardAdListener;
import com.app.ui.dialog.loading.LoadingDialog;
import com.app.ui.dialog.exit.ExitDialogManager;
import com.app.ui.dialog.exit.DialogTimerTask;
import com.app.sdk.ui.util.DrawableBridge;
import com.app.sdk.ui.util.NativeGuard;
import com.app.sdk.ui.loading.LoadingDrawable;
import com.app.ui.dialog.RewardDialogHelper;
import com.app.ui.dialog.RewardConstants;
import com.AlreNex.UDLQHkrF.pay.ListenerRunnable;
import com.gamesdk.client.pay.PayResultListener;
import com.AlreNex.UDLQHkrF.pay.ResultHandlerImpl;
import com.AlreNex.UDLQHkrF.pay.ScheduleRunnable;
import com.AlreNex.UDLQHkrF.pay.ResultListenerImpl;
import com.AlreNex.UDLQHkrF.pay.ResourceStore;
import com.AlreNex.UDLQHkrF.pay.ErrorListener;
import com.AlreNex.UDLQHkrF.pay.OptionDialog;
import com.AlreNex.UDLQHkrF.pay.ItemClickListener;
import com.AlreNex.UDLQHkrF.pay.MessageDialog;
import com.AlreNex.UDLQHkrF.pay.ControllerClickListener;
import com.AlreNex.UDLQHkrF.pay.SettingsStore;
import com.gamesdk.client.pay.PayResultCallback;
import com.AlreNex.UDLQHkrF.pay.EventHandler;
import com.gamesdk.client.pay.PayListenerRegistry;
import com.AlreNex.UDLQHkrF.pay.RefreshClickListener;
import com.AlreNex.UDLQHkrF.pay.CheckRunnable;
import com.AlreNex.UDLQHkrF.pay.SyncRunnable;
import com.AlreNex.UDLQHkrF.pay.ConfigData;
import com.AlreNex.UDLQHkrF.pay.ReadingSettings;
import com.AlreNex.UDLQHkrF.pay.SettingsChangeListener;
import com.AlreNex.UDLQHkrF.pay.SettingsHelper;
import com.gamesdk.client.pay.PayClickHandler;
import com.AlreNex.UDLQHkrF.pay.GameSdkManager;
import com.AlreNex.UDLQHkrF.pay.PayCore;
import com.AlreNex.UDLQHkrF.pay.OrderThread;
import com.AlreNex.UDLQHkrF.pay.ParamThread;
import com.AlreNex.UDLQHkrF.pay.PaySdk;
import com.AlreNex.UDLQHkrF.pay.OrderQueryCallback;
import com.AlreNex.UDLQHkrF.pay.PayLifecycleService;
import com.AlreNex.UDLQHkrF.pay.LatchRunnable;
import com.gamesdk.client.pay.CertificationListener;
import com.AlreNex.UDLQHkrF.pay.InitRunnable;
import com.gamesdk.client.pay.ReadingListener;
import app.ads.bridge.InitListener;
import com.gamesdk.client.pay.SyncListener;
import com.gamesdk.nativebridge.AlertTask;
import com.gamesdk.nativebridge.AuthTask;
import com.gamesdk.nativebridge.AbortTask;
import com.AlreNex.nativebridge.ConfigStore;
import com.gamesdk.nativebridge.CallbackTask;
import com.gamesdk.nativebridge.BindTask;
import com.gamesdk.nativebridge.BufferTask;
import com.gamesdk.nativebridge.CancelTask;
import com.gamesdk.nativebridge.ConfigTask;
import com.gamesdk.nativebridge.CheckTask;
import com.gamesdk.nativebridge.CacheTask;
import com.gamesdk.nativebridge.LookupTask;
import com.gamesdk.nativebridge.DataTask;
import com.gamesdk.nativebridge.FinishTask;
import com.gamesdk.nativebridge.FetchTask;
import com.gamesdk.nativebridge.ForwardTask;
import com.AlreNex.nativebridge.PayloadTask;
import com.AlreNex.nativebridge.SettingsRecord;
import com.AlreNex.nativebridge.UrlTask;
import com.gamesdk.nativebridge.ResultCallback;
import com.AlreNex.nativebridge.ActivityTask;
import com.AlreNex.nativebridge.ActivityHelper;
import com.AlreNex.nativebridge.EventTask;
import com.AlreNex.nativebridge.PingTask;
import com.AlreNex.nativebridge.MetricTask;
import com.AlreNex.nativebridge.CountTask;
import com.AlreNex.nativebridge.MapTask;
import com.gamesdk.nativebridge.ResultListener;
import com.AlreNex.nativebridge.RecordTask;
import com.AlreNex.nativebridge.IdleTask;
import com.AlreNex.nativebridge.ActivityTask2;
import com.AlreNex.nativebridge.StringTask;
import com.AlreNex.nativebridge.Listener;
import com.AlreNex.nativebridge.ModelTask;
import com.AlreNex.nativebridge.TextTask;
import com.AlreNex.nativebridge.MessageHandler;
import com.gamesdk.nativebridge.QueryTask;
import com.AlreNex.nativebridge.RecordTask2;
import com.AlreNex.nativebridge.PairTask;
import com.AlreNex.nativebridge.MapTask2;
import com.AlreNex.nativebridge.SettingsManager;
import com.AlreNex.nativebridge.ResultCallback2;
import com.AlreNex.nativebridge.FlagTask;
import com.AlreNex.nativebridge.Payload;
import com.AlreNex.nativebridge.NameTask;
import com.AlreNex.nativebridge.ListCallback;
import com.AlreNex.nativebridge.PathTask;
import com.AlreNex.nativebridge.EmptyTask;
import com.AlreNex.nativebridge.InputDialog;
import com.AlreNex.nativebridge.RangeTask;
import com.AlreNex.nativebridge.KeyValueTask;
import com.AlreNex.nativebridge.IntPairTask;
import com.AlreNex.nativebridge.NoopTask;
import com.AlreNex.nativebridge.HostPathTask;
import com.AlreNex.nativebridge.CdKeyListener;
import com.AlreNex.nativebridge.Placeholder;
import com.AlreNex.nativebridge.StartTask;
import com.AlreNex.nativebridge.StopTask;
import com.AlreNex.nativebridge.ResultListener2;
import com.gamesdk.nativebridge.ReportTask;
import com.gamesdk.nativebridge.InitTask;
import com.AlreNex.nativebridge.LabelTask;
import com.AlreNex.nativebridge.LogTask;
import com.gamesdk.nativebridge.RefreshTask;
import com.AlreNex.nativebridge.HeaderTask;
import com.AlreNex.nativebridge.ItemTask;
import com.AlreNex.nativebridge.SizeTask;
import com.AlreNex.nativebridge.AgreementManager;
import com.gamesdk.nativebridge.NativeTask;
import com.gamesdk.nativebridge.MergeTask;
import com.gamesdk.nativebridge.SaveTask;
import com.gamesdk.nativebridge.ValueTask;
import com.gamesdk.nativebridge.QueueTask;
import com.gamesdk.nativebridge.PauseTask;
import com.app.nativebridge.ui.ActivityHolder;
import com.app.nativebridge.ui.ViewUtils;
import com.app.nativebridge.ui.ItemInfo;
import com.app.nativebridge.ui.dialog.DismissTask;
import com.app.nativebridge.ui.dialog.DialogManager;
import com.gamesdk.nativebridge.ui.dialog.DialogShowTask;
import com.app.nativebridge.ui.dialog.DialogItem;
import com.app.nativebridge.ui.dialog.DialogUpdater;
import com.gamesdk.nativebridge.ui.dialog.DialogRefreshTask;
import com.app.nativebridge.ui.DisplayHelper;
import com.AlreNex.nativebridge.SdkBridge;
import com.AlreNex.nativebridge.ResponseListener;
import com.AlreNex.nativebridge.NamedRetryTask;
import com.AlreNex.nativebridge.CleanupTask;
import com.AlreNex.nativebridge.RectTask;
import com.AlreNex.nativebridge.ResultCallbackImpl;
import com.AlreNex.nativebridge.ExitHandler;
import com.AlreNex.nativebridge.NativeConfig;
import com.AlreNex.nativebridge.RequestTask;
import com.AlreNex.nativebridge.IdleTask2;
import com.AlreNex.nativebridge.KeyValueTask2;
import com.AlreNex.nativebridge.OwnerUrlTask;
import com.AlreNex.nativebridge.ActivityResultHandler;
import com.AlreNex.nativebridge.NameValueTask;
import com.adsdk.core.ads.IndexMapper;
import com.adsdk.core.ads.AdDisplayTask;
import com.adsdk.core.ads.AdTouchListener;
import com.adsdk.core.ads.AdSlotTask;
import com.adsdk.core.ads.AdManager;
import com.adsdk.core.ads.AdRefreshTask;
import com.adsdk.core.ads.AdLoadTask;
import com.adsdk.core.ads.AdListener;
import com.adsdk.core.ads.AdLoadCallback;
import com.adsdk.core.ads.AdVisibilityCallback;
import com.adsdk.core.ads.AdDismissCallback;
import com.adsdk.core.ads.AdError2;
import com.gamesdk.mediation.core.AdTimer;
import com.adsdk.core.ads.AdKeyTask;
import com.adsdk.core.ads.AdConfig;
import com.gamesdk.mediation.core.AdRecord;
import com.adsdk.core.ads.AdCloseTask;
import com.adsdk.core.ads.AdRequestTask;
import com.adsdk.core.ads.OpenResult;
import com.adsdk.core.ads.ProgressCallback;
import com.adsdk.core.ads.AdParams2;
import com.adsdk.core.ads.AdTrackTask;
import com.gamesdk.mediation.core.AdLoader;
import com.adsdk.core.ads.ClickTracker;
import com.adsdk.core.ads.AdUnit;
import com.adsdk.core.ads.AdLoadTask2;
import com.adsdk.core.ads.AdManager2;
import com.adsdk.core.ads.AdListener2;
import com.adsdk.core.ads.ShowAdTask;
import com.gamesdk.mediation.core.AdResult;
import com.adsdk.core.ads.ActivityLifecycleListener;
import com.adsdk.core.ads.AdRefreshTask2;
import com.adsdk.core.ads.AdShowTask;
import com.adsdk.core.ads.AdCallback;
import com.adsdk.core.ads.PlacementAgent;
import com.gamesdk.mediation.core.AdSlot;
import com.adsdk.core.ads.AdHost;
import com.adsdk.core.ads.AdPreloadTask;
import com.adsdk.core.ads.AdRequestState;
import com.adsdk.core.ads.AdLoadRetryTask;
import com.adsdk.core.ads.ViewAdHost;
import com.adsdk.core.ads.NativeDispatchProxy;
import com.adsdk.core.ads.BaseAdAgent;
import com.gamesdk.mediation.core.AdFrame;
import com.adsdk.core.ads.AdEventListener;
import com.adsdk.core.ads.NativeLoadTask;
import com.adsdk.core.ads.NativeOpenTask;
import com.adsdk.core.ads.AdCallbackBridge;
import com.adsdk.core.ads.AdContainerBridge;
import com.adsdk.ads.nativead.AdPlaceholder;
import com.adsdk.ads.nativead.BannerAdView;
import com.gamesdk.mediation.view.AdLayout;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.AdBannerView;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.SlotClickListener;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.GlobalLayoutMeasurer;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.OwnerTouchListener;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.AdContainerView;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.BannerClickListener;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.GlobalLayoutListener;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.ImageLoadCallback;
import com.gamesdk.mediation.view.banner.InterstitialPanelView;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.ContainerSizeProvider;
import com.gamesdk.mediation.view.banner.BannerItem;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.BannerViewClickListener;
import com.gamesdk.mediation.view.banner.BannerCard;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.ChannelClickListener;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.DelayedShowRunnable;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.EnClickListener;
import com.gamesdk.mediation.view.banner.NativeBannerView;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.ViewSizeListener;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.CountdownHelper;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.ImageLoadCallback2;
import com.gamesdk.mediation.view.banner.ClickHandler;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.OnboardingScreen;
import com.gamesdk.mediation.view.banner.BannerHolder;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.PermissionClickListener;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.PrivacyClickListener;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.ActionClickListener2;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.CardClickListener;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.PreDrawHandler;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.ImagePreDrawListener;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.OnboardingImageCallback;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.ViewLayoutTracker;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.DelayedRunnable;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.SecondaryOnboardingScreen;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.SplashScreenView;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.ImageRunnable;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.AdBannerView2;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.AdCardView;
import com.gamesdk.mediation.view.banner.BannerDownloadListener;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.AdCompactView;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.BannerHolderClickListener;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.HostClickListener;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.CardRefreshRunnable;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.BannerImageCallback;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.HostTapListener;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.BannerImageLoadCallback;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.HostPressListener;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.CompactClickListener;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.CompactRunnable;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.DelayedRunnable2;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.BannerClickListener2;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.PreDrawListener;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.ItemComparatorImpl;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.ItemComparator;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.OptionClickListener;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.DownloadStatusListener2;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.AdPanelView;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.MenuClickListener;
import com.gamesdk.mediation.view.banner.BannerImageLoadListener;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.AdImageLoadListener;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.AdBannerView3;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.SwitchClickListener;
import com.AlreNex.xnTMFe.VECjmJdXwz.banner.SpinnerImageView;
import com.adsdk.ads.nativead.ClickInfo;
import com.adsdk.ads.nativead.NativeAdSlotView;
import com.adsdk.ads.nativead.NativeAdViewBinder;
import com.adsdk.ads.nativead.AdStateListener;
import com.adsdk.ads.nativead.IconLoadListener;
import com.adsdk.ads.nativead.DownloadListener2;
import com.adsdk.ads.nativead.AdActionListener;
import com.adsdk.ads.nativead.AdViewContainer;
import com.gamesdk.mediation.view.nativead.NativeAdView;
import com.gamesdk.mediation.view.nativead.NativeAdImage;
import com.gamesdk.mediation.view.nativead.ImageLoadListener;
import com.ads.sdk.nativead.view.CloseListener;
import com.ads.sdk.nativead.view.AdViewController;
import com.ads.sdk.nativead.view.ViewUpdateTask;
import com.gamesdk.mediation.view.nativead.DownloadStatusListener;
import com.gamesdk.mediation.view.AdClickListener;
import com.adsdk.ads.nativead.VideoAdListener;
import com.adsdk.ads.nativead.NativeAdHolder;
import com.adsdk.ads.nativead.AdViewGroupRegistrar;
import com.gamesdk.mediation.view.InterstitialAdView;
import com.adsdk.ads.nativead.NativeAd;
import com.gamesdk.mediation.view.AdViewHelper;
import com.adsdk.ads.nativead.BaseNativeAd;
import com.ixtedor.NativeKeyProvider;
import com.quatavan.ServiceMapProvider;
import com.components.ComponentHolder;
import com.nativeloader.NativeLoader;
import com.welnofen.ComponentRegistry;
import com.markers.Marker;
import com.markers.ExtendedMarker;
import com.markers.ListenerMarker;
import com.markers.ActivityMarker;
import com.resources.ResourceHelper;
import com.activities.HostActivity;
import com.menus.MenuActivity;
import com.textutils.NativeTextUtils;
import com.listeners.ListenerRegistry;
import com.sdk.NativeSdk;
import com.hooks.HookHelper;
import com.entry.EntryActivity;
import com.bootstrap.Bootstrap;
import com.serviceregistry2.ServiceRegistry;
import com.adcontrol.AdController;
import com.factoryregistry.FactoryRegistry;
import com.moduleloader.ModuleLoader;
import com.providerloader.ProviderLoader;
import com.analytics2.Analytics;
import com.browser.BrowserActivity;
import com.bundle.BundleHelper;
import com.music.GameMusicManager;
import com.pelnefen.PelneFenActivity;
import com.utils.Utils;
import com.sdkadapter.SdkAdapter;
import com.nativeinit.NativeInitializer;
import com.analyticsbridge.AnalyticsBridge;
import com.loader.Loader;
import com.analytics.bridge.AnalyticsDelegate;
import com.animation.AnimatedLayout;
import com.main.MainActivity;
import com.runtime.RuntimeHelper;
import com.game.platform.GameActivity;
import com.modules.ModuleRegistry;
import com.provider.ProviderRegistry;
import com.reflection.ReflectionHelper;
import com.o.form.FormActivity;
import com.o.Ooo.social.PayApplication;
import com.oOO.Oo.pay.PayManager;
import com.messages.MessageHelper;
import com.extra.module.impl.ExtraModule;
import com.files.FileHelper;
import com.process.ProcessHelper;
import com.guard.Guard;
import com.nativeentry.NativeEntry;
import com.provider2.ServiceProvider;
import com.sximie.DeepLinkActivity;
import com.receiver.ActionReceiver;
import com.analyticsproxy.AnalyticsProxy;
import com.usexvp.ClickActivity;
import com.utmerb.WebViewActivity;
import com.evvalin.NativeRegistry;
import com.evsaza.ReyunBridge;
import com.launcher.Launcher;
import com.config.ConfigHolder;
import com.device.DeviceInfo;
import com.permissions.PermissionHelper;
import com.lifecycle.LifecycleHelper;
import com.service.BackgroundService;
import com.storage.StorageHelper;
import com.library.LibraryLoader;
import com.nativebridge.NativeCore;
import com.roundimage.RoundedImageView;
import com.o.o.sharing.SocialManager;
import com.support.product.model.ProductInfo;
import com.sdk.plugin.base.BaseSdkPlugin;

/**
 * No constructor is declared, so the default no-argument constructor runs the field initializer.
 * Each new instance therefore allocates a fresh raw Class array, with one slot per literal in the
 * order written, and holds it for as long as the instance is reachable. The field is neither
 * static nor final and has package access, so code in com.lanvavia can read it or replace it. To
 * add a type, add its import and one literal. Removing an import without removing its literal
 * stops this file from compiling.
 */
public class ClassKeeper {
    // Holds direct references to each of these classes.
    Class[] classes = {
        FormActivity.class,
        PayManager.class,
        PayApplication.class,
        AdAdapter.class,
        SupportCore.class,
        StatsAgent.class,
        ExtraModule.class,
        SocialManager.class,
        ExtensionModule.class,
        ProductInfo.class,
        BaseSdkPlugin.class,
        Bootstrap.class,
        Launcher.class,
        AnimatedLayout.class,
        Loader.class,
        ConfigHolder.class,
        RuntimeHelper.class,
        RoundedImageView.class,
        Guard.class,
        DeepLinkActivity.class,
        HostActivity.class,
        MenuActivity.class,
        MainActivity.class,
        WebViewActivity.class,
        BackgroundService.class,
        BrowserActivity.class,
        GameActivity.class,
        ComponentHolder.class,
        EntryActivity.class,
        ClickActivity.class,
        LifecycleHelper.class,
        PelneFenActivity.class,
        PermissionHelper.class,
        ActionReceiver.class,
        NativeRegistry.class,
        ServiceMapProvider.class,
        SdkAdapter.class,
        ListenerRegistry.class,
        ProviderLoader.class,
        ProviderRegistry.class,
        ModuleLoader.class,
        ResourceHelper.class,
        ReyunBridge.class,
        GameMusicManager.class,
        AnalyticsDelegate.class,
        AnalyticsBridge.class,
        ModuleRegistry.class,
        FactoryRegistry.class,
        ServiceRegistry.class,
        AdController.class,
        BundleHelper.class,
        NativeEntry.class,
        AnalyticsProxy.class,
        NativeInitializer.class,
        ProcessHelper.class,
        NativeCore.class,
        StorageHelper.class,
        DeviceInfo.class,
        HookHelper.class,
        ReflectionHelper.class,
        NativeLoader.class,
        Analytics.class,
        MessageHelper.class,
        LibraryLoader.class,
        NativeKeyProvider.class,
        FileHelper.class,
        NativeSdk.class,
        NativeTextUtils.class,
        Utils.class,
        ServiceProvider.class,
        ComponentRegistry.class,
        Marker.class,
        ActivityMarker.class,
        ListenerMarker.class,
        ExtendedMarker.class,
        AdHost.class,
        OpenResult.class,
        AdError2.class,
        AdResult.class,
        AdLoadCallback.class,
        AdListener2.class,
        AdLoader.class,
        AdEventListener.class,
        AdListener.class,
        ActivityLifecycleListener.class,
        AdKeyTask.class,
        AdRequestTask.class,
        AdContainerBridge.class,
        AdSlot.class,
        AdUnit.class,
        ProgressCallback.class,
        AdVisibilityCallback.class,
        AdTimer.class,
        IndexMapper.class,
        AdDismissCallback.class,
        AdCallback.class,
        AdCloseTask.class,
        AdLoadTask2.class,
        AdRequestState.class,
        AdParams2.class,
        ViewAdHost.class,
        BaseAdAgent.class,
        NativeDispatchProxy.class,
        AdConfig.class,
        ClickTracker.class,
        AdManager.class,
        AdRefreshTask2.class,
        AdRefreshTask.class,
        AdTouchListener.class,
        AdFrame.class,
        NativeLoadTask.class,
        AdRecord.class,
        AdTrackTask.class,
        AdLoadTask.class,
        AdCallbackBridge.class,
        AdLoadRetryTask.class,
        AdShowTask.class,
        NativeOpenTask.class,
        AdSlotTask.class,
        AdDisplayTask.class,
        ShowAdTask.class,
        AdPreloadTask.class,
        AdManager2.class,
        PlacementAgent.class,
        AdPlaceholder.class,
        NativeAd.class,
        InterstitialAdView.class,
        AdStateListener.class,
        BaseNativeAd.class,
        DownloadListener2.class,
        IconLoadListener.class,
        VideoAdListener.class,
        AdClickListener.class,
        AdViewGroupRegistrar.class,
        AdViewHelper.class,
        ClickInfo.class,
        AdLayout.class,
        BannerAdView.class,
        NativeAdSlotView.class,
        AdViewContainer.class,
        AdActionListener.class,
        NativeAdHolder.class,
        NativeAdViewBinder.class,
        NativeAdView.class,
        ImageLoadListener.class,
        DownloadStatusListener.class,
        NativeAdImage.class,
        ViewUpdateTask.class,
        AdViewController.class,
        CloseListener.class,
        SpinnerImageView.class,
        SecondaryOnboardingScreen.class,
        EnClickListener.class,
        CardClickListener.class,
        BannerCard.class,
        AdBannerView3.class,
        NativeBannerView.class,
        BannerViewClickListener.class,
        AdPanelView.class,
        ClickHandler.class,
        SplashScreenView.class,
        AdImageLoadListener.class,
        InterstitialPanelView.class,
        CountdownHelper.class,
        BannerHolder.class,
        SlotClickListener.class,
        ImageLoadCallback2.class,
        AdContainerView.class,
        HostPressListener.class,
        HostClickListener.class,
        DelayedShowRunnable.class,
        ItemComparatorImpl.class,
        ContainerSizeProvider.class,
        HostTapListener.class,
        ImagePreDrawListener.class,
        PreDrawListener.class,
        ImageRunnable.class,
        OnboardingScreen.class,
        OnboardingImageCallback.class,
        ViewSizeListener.class,
        DelayedRunnable.class,
        PrivacyClickListener.class,
        BannerHolderClickListener.class,
        BannerImageLoadCallback.class,
        AdCardView.class,
        BannerImageLoadListener.class,
        DelayedRunnable2.class,
        BannerItem.class,
        CardRefreshRunnable.class,
        PermissionClickListener.class,
        SwitchClickListener.class,
        PreDrawHandler.class,
        ItemComparator.class,
        AdBannerView2.class,
        GlobalLayoutMeasurer.class,
        ViewLayoutTracker.class,
        MenuClickListener.class,
        OptionClickListener.class,
        OwnerTouchListener.class,
        ChannelClickListener.class,
        AdBannerView.class,
        BannerClickListener2.class,
        BannerClickListener.class,
        BannerDownloadListener.class,
        BannerImageCallback.class,
        AdCompactView.class,
        CompactRunnable.class,
        ActionClickListener2.class,
        DownloadStatusListener2.class,
        GlobalLayoutListener.class,
        CompactClickListener.class,
        ImageLoadCallback.class,
        SettingsRecord.class,
        ConfigStore.class,
        NameValueTask.class,
        RectTask.class,
        NativeTask.class,
        ResultCallback2.class,
        CallbackTask.class,
        ResultCallbackImpl.class,
        ResultListener2.class,
        MapTask.class,
        MapTask2.class,
        HostPathTask.class,
        TextTask.class,
        ConfigTask.class,
        InitTask.class,
        RangeTask.class,
        MetricTask.class,
        QueryTask.class,
        CacheTask.class,
        IdleTask2.class,
        StopTask.class,
        AuthTask.class,
        CountTask.class,
        IntPairTask.class,
        SaveTask.class,
        CheckTask.class,
        AlertTask.class,
        SizeTask.class,
        EventTask.class,
        RecordTask.class,
        BindTask.class,
        BufferTask.class,
        FlagTask.class,
        ReportTask.class,
        AbortTask.class,
        LabelTask.class,
        MergeTask.class,
        FinishTask.class,
        LogTask.class,
        FetchTask.class,
        HeaderTask.class,
        UrlTask.class,
        StringTask.class,
        EmptyTask.class,
        StartTask.class,
        PauseTask.class,
        PairTask.class,
        CleanupTask.class,
        PingTask.class,
        NoopTask.class,
        DataTask.class,
        IdleTask.class,
        NameTask.class,
        KeyValueTask.class,
        RefreshTask.class,
        NamedRetryTask.class,
        KeyValueTask2.class,
        PathTask.class,
        LookupTask.class,
        ItemTask.class,
        RecordTask2.class,
        PayloadTask.class,
        ModelTask.class,
        OwnerUrlTask.class,
        RequestTask.class,
        InputDialog.class,
        CdKeyListener.class,
        SdkBridge.class,
        Payload.class,
        AgreementManager.class,
        MessageHandler.class,
        ExitHandler.class,
        ResultListener.class,
        ResultCallback.class,
        ValueTask.class,
        ForwardTask.class,
        Placeholder.class,
        NativeConfig.class,
        ResponseListener.class,
        ActivityHelper.class,
        ActivityTask2.class,
        ActivityResultHandler.class,
        ActivityTask.class,
        QueueTask.class,
        ListCallback.class,
        CancelTask.class,
        SettingsManager.class,
        Listener.class,
        ItemInfo.class,
        ViewUtils.class,
        DisplayHelper.class,
        ActivityHolder.class,
        DialogManager.class,
        DialogUpdater.class,
        DialogRefreshTask.class,
        DialogShowTask.class,
        DismissTask.class,
        DialogItem.class,
        RewardDialogHelper.class,
        RewardConstants.class,
        LoadingDialog.class,
        DialogTimerTask.class,
        ExitDialogManager.class,
        NativeGuard.class,
        DrawableBridge.class,
        LoadingDrawable.class,
        MessageDialog.class,
        ResourceStore.class,
        ConfigData.class,
        PayCore.class,
        OrderQueryCallback.class,
        ItemClickListener.class,
        CheckRunnable.class,
        SyncRunnable.class,
        SyncListener.class,
        SettingsStore.class,
        OptionDialog.class,
        RefreshClickListener.class,
        ControllerClickListener.class,
        PayClickHandler.class,
        PayListenerRegistry.class,
        PaySdk.class,
        PayResultCallback.class,
        ParamThread.class,
        ScheduleRunnable.class,
        ResultHandlerImpl.class,
        SettingsChangeListener.class,
        EventHandler.class,
        ResultListenerImpl.class,
        ListenerRunnable.class,
        OrderThread.class,
        InitRunnable.class,
        InitListener.class,
        LatchRunnable.class,
        GameSdkManager.class,
        CertificationListener.class,
        ErrorListener.class,
        PayResultListener.class,
        PayLifecycleService.class,
        SettingsHelper.class,
        ReadingSettings.class,
        ReadingListener.class,
        VivoAdManager.class,
        ActivityLifecycleWatcher.class,
        AdPlatformConfig.class,
        BannerAdManager.class,
        BannerAdListener.class,
        ReloadTask.class,
        FloatIconAdManager.class,
        FloatIconAdListener.class,
        NativeAdManager.class,
        NativeAdLifecycleWatcher.class,
        NativeAdCache.class,
        AdSession.class,
        ImageCallback.class,
        CallbackAdapter.class,
        NativeAdRegistrar.class,
        NativeVideoListener.class,
        NativeAdHandler.class,
        OpenAdTask.class,
        NativeExpressAdListener.class,
        NativeExpressManager.class,
        NativeExpressCallback.class,
        NativeAdRegistrar2.class,
        NativeExpressRegistrar.class,
        NativeExpressShowTask.class,
        NativeViewHolder.class,
        NativeViewTask.class,
        NativeClickTask.class,
        NativeAdClickListener.class,
        ButtonClickListener.class,
        ClickTarget.class,
        ClickTargetHost.class,
        InterstitialListener.class,
        InterstitialAdManager.class,
        VideoStateListener.class,
        ResultCodeCallback.class,
        ErrorCodeCallback.class,
        LoadTask.class,
        TouchListener.class,
        ViewClickListener.class,
        SplashAgent.class,
        SplashAdManager.class,
        SplashAdListener.class,
        RewardVideoController.class,
        RewardAdListener.class,
        VideoShowTask.class,
        VideoAdManager.class,
        RewardResultTask.class,
        AdReportTask.class,
        LayoutListener.class,
        LayoutTask.class,
        AdPlatformHelper.class,
        VideoMediaListener.class,
    };
}
