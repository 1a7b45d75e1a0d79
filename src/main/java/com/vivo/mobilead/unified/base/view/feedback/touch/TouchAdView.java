/*
 * Drives one touch-interactive ad template. bindRootView first picks the content, placeholder and
 * bottom child views out of a template root. renderAd then checks the ad item against the cache
 * and, through bindAdView, binds the material, installs a touch listener on the root's native view
 * and optionally a shake manager. The state field records whether binding succeeded and gates
 * updateVisibility. Touch events become swipe reports through the AdViewListener or click reports
 * through the AdWidgetClickListener, while a main-thread Handler times long presses and tells the
 * FeedbackListener when to show or hide.
 */
package com.vivo.mobilead.unified.base.view.feedback.touch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdBrandInfo;
import com.vivo.ad.model.AdCreative;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.AdPlayInfo;
import com.vivo.ad.view.AdNativeView;
import com.vivo.ad.view.InteractionHelper;
import com.vivo.ad.view.ShakeManager;
import com.libra.TextUtils;
import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.virtualview.core.Layout;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.tmall.wireless.vaf.virtualview.view.image.NativeImage;
import com.vivo.advv.vaf.virtualview.core.ViewBaseExtras;
import com.vivo.mobilead.archive.CacheManager;
import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.model.download.AdDownloadConfig;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.mock.dynamic.VafViewUtils;
import com.vivo.mobilead.unified.base.touch.SwipeTouchListener;
import com.vivo.mobilead.unified.base.touch.widget.InteractiveView;
import com.vivo.mobilead.unified.base.view.feedback.FeedbackListener;
import com.vivo.mobilead.unified.base.view.listener.AdViewListener;
import com.vivo.mobilead.util.ColorUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.util.AdLaunchUtils;
import com.vivo.mobilead.util.ResourceUtils;

import java.util.concurrent.atomic.AtomicInteger;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class TouchAdView {

    /**
     * Tag for the warnings logged when binding or touch handling throws.
     */
    private static final String logTag = StringDecryptor.decryptBase64(new byte[]{}, 6);

    private Context context;
    private ViewBase rootView;
    private InteractiveView contentView;
    private ViewBase placeholderView;
    private ViewBase bottomView;
    protected AdWidgetClickListener adCallback;
    protected View nativeView;
    private FeedbackListener listener;
    /**
     * updateVisibility(true) acts only when this is 1; a failed renderAd check or an exception in
     * bindAdView sets it to 2.
     */
    private int state = 0; //0初始状态，1成功，2失败
    private AdViewListener clickReporter;
    /**
     * While true, the touch handler returns false without reading the event; setPaused also
     * forwards the flag to the shake interaction helper.
     */
    private boolean paused;
    /**
     * Set only when bindAdView finds float info and the full-screen condition holds, so every use
     * checks it for null.
     */
    private SwipeTouchListener clickHelper;
    private InteractionHelper interactionHelper;
    private ShakeManager shakeManager;
    private AdMaterial materialInfo;
    private AdItem adItem;
    /**
     * Counts presses in progress for hold-enabled ads; created lazily with the handler, so it is
     * null until the first such press.
     */
    private AtomicInteger pressCount;
    private Handler handler;
    /**
     * Turned on by the handler 200 ms after a hold press starts; a later ACTION_UP then reports a
     * click.
     */
    private boolean clickEnabled;
    /**
     * Movement threshold in raw pixels, 5 for interaction mode 9 and 24 otherwise, assigned during
     * bindAdView.
     */
    private double touchSlop;
    private VafContext vafContext;

    /**
     * Only stores references; child views are resolved later by bindRootView.
     */
    public TouchAdView(VafContext vafContext,Context context, AdMaterial material, int videoRatio, AdWidgetClickListener callback, AdItem adItem, AdViewListener clickReporter) {
        this.vafContext = vafContext;
        this.context = context;
        this.materialInfo = material;
        this.adCallback = callback;
        this.clickReporter = clickReporter;
        this.adItem = adItem;
    }

    /**
     * Delegates to the swipe helper's maximum distance for the constructor's ad item, and falls
     * back to 0 when there is no helper, item or context.
     */
    public double getPrice() {
        if (clickHelper != null && adItem != null && context != null) {
            return clickHelper.computeMaxDistance(adItem);
        }
        return 0;
    }

    /**
     * Returns the swipe helper's angle for the given creative, or 0 without a helper or creative.
     */
    public double getModelPrice(AdCreative creative) {
        if (clickHelper != null && creative != null) {
            return clickHelper.computeSlideAngle(creative);
        }
        return 0;
    }

    public ViewBase getRootView() {
        return rootView;
    }

    /**
     * 绑定模板view，查找内容、占位和底部子view
     */
    public void bindRootView(ViewBase view) {
        if (view == null) {
            return;
        }
        this.rootView = view;

        // The child is kept only if it is an InteractiveView; its native view becomes the view
        // later passed to the feedback listener and the click callback.
        ViewBase contentView = view.findViewBaseByName(StringDecryptor.decryptBase64(new byte[]{}, 6));
        if (contentView instanceof InteractiveView) {
            this.contentView = (InteractiveView) contentView;
            nativeView = this.contentView.getNativeView();
        }

        ViewBase placeholderView = view.findViewBaseByName(StringDecoder.decode(new byte[]{}, 12));
        this.placeholderView = placeholderView;
        if (this.placeholderView != null) {
            // A placeholder image with no source gets a drawable loaded from the app resources, so
            // it never renders empty.
            if (this.placeholderView instanceof NativeImage && TextUtils.isEmpty(((NativeImage) this.placeholderView).getSrc())) {
                ((NativeImage) this.placeholderView).setImageDrawable(ResourceUtils.loadDrawable(context, StringDecoder.decode(new byte[]{}, 80)), true);
            }
            // The placeholder always receives visibility 2 here; bindAdView may set the same value
            // again when the media cover flag is on.
            this.placeholderView.setVisibility(2);
        }

        ViewBase bottomView = view.findViewBaseByName(StringDecryptor.decryptBase64(new byte[]{}, 36));
        this.bottomView = bottomView;
        if (this.bottomView != null) {
            this.bottomView.setBackground(Color.TRANSPARENT);
        }
    }

    /**
     * Binding needs a non-null, valid item whose material URL has a cached secondary entry; any
     * failed check sets state 2 and restores the views via resetViews instead.
     */
    public void renderAd(float videoRatio, AdItem adItem) {
        if (adItem != null && adItem.isValid() && CacheManager.getInstance().hasSecondary(adItem.getMaterialUrl())) {
            bindAdView(adItem, materialInfo, videoRatio, contentView, bottomView);
        } else {
            state = 2;
            resetViews();
        }
    }

    public void resumeMedia() {
        if (contentView != null) {
            contentView.play();
        }
    }

    public void pauseMedia() {
        if (contentView != null) {
            contentView.pause();
        }
    }

    public void setListener(FeedbackListener listener) {
        this.listener = listener;
    }

    /**
     * A true argument puts value 1 on the content, bottom and root views, pauses media and resumes
     * shaking; false puts value 0 on them, resumes media and pauses shaking.
     */
    public void updateVisibility(boolean showCover) {
        if (showCover) {
            // The cover is applied only after a successful bind, but the false branch runs in any
            // state.
            if (state != 1) {
                return;
            }
            if (contentView != null) {
                contentView.setVisibility(1);
            }
            pauseMedia();
            if (bottomView != null) {
                bottomView.setVisibility(1);
            }
            if (rootView != null) {
                rootView.setVisibility(1);
            }
            if (shakeManager != null) {
                shakeManager.resume();
            }
        } else {
            if (contentView != null) {
                contentView.setVisibility(0);
            }
            resumeMedia();
            if (bottomView != null) {
                bottomView.setVisibility(0);
            }
            if (rootView != null) {
                rootView.setVisibility(0);
            }
            if (shakeManager != null) {
                shakeManager.pause();
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindAdView(final AdItem adItem, final AdMaterial data, final float videoRatio, final InteractiveView materialView, ViewBase bottomView) {
        // Any exception here, such as a null content or root view when bindRootView found none, is
        // caught below, which sets state 2 and resets the views.
        try {
            materialView.bind(data, bottomView, adItem);
            View rootNativeView = rootView.getNativeView();
            final AdBrandInfo brandInfo = adItem.getBrandInfo();

            // 设置滑动事件
            if (adItem.getFloatInfo() != null) {
                AdPlayInfo playInfo = adItem.getPlayInfo();
                // For example, an item with slide enabled counts as full screen even without play
                // info, while skip plus auto-play needs play info to be present.
                boolean isFullScreen = (adItem.isSkipEnabled() && adItem.isAutoPlay() && playInfo != null) || adItem.isSlideEnabled();

                if (isFullScreen) {
                    SwipeTouchListener touchListener = new SwipeTouchListener(rootView, rootView.getNativeView());
                    touchListener.setAdModel(adItem);
                    touchListener.setClickMode(adItem.getInteractionMode());
                    if (brandInfo != null) {
                        touchListener.setMinSlideDistance(brandInfo.getSlideDistance());
                        touchListener.setTapSlop(brandInfo.getTapSlop());
                    }

                    touchListener.setClickListener(clickReporter);
                    touchListener.setVafContext(vafContext);
                    touchListener.setScale(videoRatio);

                    clickHelper = touchListener;
                } else if (bottomView != null) {
                    // Without the full-screen condition no swipe helper is created and the bottom
                    // view gets visibility 2.
                    bottomView.setVisibility(2);
                }
            }

            // Example: with mode 9 a 6-pixel release counts as a slide, while in other modes it
            // must exceed 24 pixels.
            if (adItem.getInteractionMode() == 9) {
                touchSlop = 5;
            } else {
                touchSlop = 24;
            }
            AdPlayInfo playInfo = adItem.getPlayInfo();
            AdPlayInfo floatInfo = adItem.getFloatInfo();

            // Screen-derived scale values are pushed into the play, float and brand info before
            // the touch listener or shake manager reads them.
            final float density = DensityUtils.getModules(context);
            final float floatViewXModules = DensityUtils.getFloatViewXModules(context);
            final float floatViewYModules = DensityUtils.getFloatViewYModules(context);

            if (playInfo != null) {
                playInfo.setDensity(density);
            }
            if (floatInfo != null) {
                floatInfo.setX(floatViewXModules);
                floatInfo.setY(floatViewYModules);
            }
            if (brandInfo != null) {
                brandInfo.setScale(density);
            }

            // Fields on this anonymous listener keep the down position of the current gesture
            // between events.
            rootNativeView.setOnTouchListener(new View.OnTouchListener() {
                public float downRawX;
                public float downRawY;
                private float downY;

                private boolean handleTouch(View view, MotionEvent event) {
                    if (paused) {
                        return false;
                    }
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        downRawX = event.getRawX();
                        downRawY = event.getRawY();
                        downY = event.getY();
                        // For hold-enabled ads, only the first concurrent press resets
                        // clickEnabled and posts message 0 with a 200 ms delay; extra fingers just
                        // raise the count.
                        if (adItem.isHoldEnabled()) {
                            initHandler();
                            if (pressCount.get() == 0) {
                                clickEnabled = false;
                                pressCount.incrementAndGet();
                                handler.sendEmptyMessageDelayed(0, 200);
                            }
                        }
                        // Each gesture starts the helper's point trail fresh from the down
                        // position; move and up events append to it.
                        if (null != clickHelper) {
                            clickHelper.resetTouch();
                            clickHelper.recordPoint(new Pair<>(downRawX, downRawY));
                        }

                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        float curRawX = event.getRawX();
                        float curRawY = event.getRawY();
                        if (null != clickHelper) {
                            clickHelper.recordPoint(new Pair<>(curRawX, curRawY));
                        }

                        if (adItem.isHoldEnabled()) {
                            // When the last press ends, a pending message 0 is cancelled and
                            // message 1 sends onHide. A release within 200 ms therefore never
                            // triggers onShow or enables a click.
                            if (pressCount.decrementAndGet() == 0) {
                                handler.removeMessages(0);
                                handler.sendEmptyMessage(1);
                            }
                        }
                        // Straight-line distance from down to up in raw coordinates; for example,
                        // down (100,100) and up (103,104) gives 5, which is not over mode 9's slop
                        // of 5.
                        double upDistance = Math.sqrt(Math.pow(curRawX - downRawX, 2) + Math.pow(curRawY - downRawY, 2));
                        if (adItem.isSlideEnabled() && upDistance > touchSlop) {
                            if (null == clickHelper) {
                                return true;
                            }
                            final double maxDistance = clickHelper.computeMaxDistance(adItem);
                            // Moves past the slop that are not long slides are consumed without
                            // any report, and no slide path ever reaches the click checks below.
                            if (clickHelper.isLongSlide(maxDistance)) {
                                int slideDirection = -1;
                                // When an angle check applies, the item is marked clicked before
                                // the angle test, and a failed test ends the gesture with no
                                // report; a passed test reports direction 1 instead of -1.
                                if (adItem.needsAngleCheck(adItem.getInteractionMode())) {
                                    adItem.markClicked();
                                    final double slideAngle = clickHelper.computeSlideAngle(adItem);
                                    if (!clickHelper.isWithinTapSlop(slideAngle)) {
                                        return true;
                                    }
                                    slideDirection = 1;
                                }
                                if (clickReporter != null) {
                                    AdClickData data = new AdClickData()
                                            .setSlideDirection(slideDirection)
                                            .setSlideDistance(maxDistance)
                                            .setRawX((int) event.getRawX())
                                            .setRawY((int) event.getRawY())
                                            .setX((int) event.getX())
                                            .setY((int) event.getY())
                                            .setAdItem(adItem)
                                            .setActionType(1)
                                            .setClickArea(rootView != null ? "" + ViewBaseExtras.getClickArea(rootView) : "")
                                            .setView(view);
                                    clickReporter.onClick(view, data);
                                }
                                return true;
                            }
                            return true;
                        }
                        // A disabled-click item, or a hold-enabled press that lasted past 200 ms,
                        // reports a click on release without any movement check.
                        if (adItem.isClickDisabled() || (adItem.isHoldEnabled() && clickEnabled)) {
                            reportClick(event, view, adItem);
                            return true;
                        }
                        // For tap-only items of click type 1, only vertical movement counts: down
                        // y 200 and up y 220 is within 24 and reports, unless mode 9 applies.
                        if (adItem.getClickType() == 1 && adItem.isTapOnly()) {
                            if (Math.abs(downY - event.getY()) <= touchSlop) {
                                reportClick(event, view, adItem);
                            }
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        float curRawX = event.getRawX();
                        float curRawY = event.getRawY();
                        if (null != clickHelper) {
                            clickHelper.recordPoint(new Pair<>(curRawX, curRawY));
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                        // A cancelled press decrements the count like a release, so the hide
                        // message is sent without reporting a click.
                        if (adItem.isHoldEnabled()) {
                            if (pressCount.decrementAndGet() == 0) {
                                handler.removeMessages(0);
                                handler.sendEmptyMessage(1);
                            }
                        }
                    }
                    return true;
                }

                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // Errors during handling are logged and the event is still consumed.
                    try {
                        return handleTouch(view, event);
                    } catch (Throwable t) {
                        VOpenLog.w(logTag, StringDecoder.decode(new byte[]{}, 218) + t.getMessage());
                        return true;
                    }
                }
            });

            AdNativeView view = (AdNativeView) materialView.getNativeView();
            // The interaction helper receives the paused value current at bind time; later changes
            // reach it only through setPaused.
            if (adItem.hasShake()) {
                shakeManager = new ShakeManager(context);
                shakeManager.setShakeType(adItem.getInteractionMode());
                shakeManager.setBrandInfo(brandInfo);
                shakeManager.setShakeEnabled(true);
                interactionHelper = new InteractionHelper(
                        context,
                        adItem,
                        shakeManager,
                        view,
                        clickReporter,
                        null,
                        paused
                );
                shakeManager.setShakeListener(interactionHelper);
                view.setShakeManager(shakeManager);
            } else {
                // Without shake support the native view has shaking disabled and the field is
                // cleared, so the shake getters return 0.
                view.disableShake();
                shakeManager = null;
            }

            Layout.Params rootLayoutParams = rootView.getComLayoutParams();
            AdPlayInfo sizeInfo = adItem.getFloatInfo();
            if (null != rootLayoutParams && null != sizeInfo) {
                // The float info width and height are converted to pixels and override the root
                // layout size.
                rootLayoutParams.mLayoutWidth = VafViewUtils.toPx(vafContext, sizeInfo.getWidth());
                rootLayoutParams.mLayoutHeight = VafViewUtils.toPx(vafContext, sizeInfo.getHeight());
            }

            // The item's alpha percent maps onto 0–255 and truncates: 50 percent gives 127.5,
            // which becomes 127.
            rootView.setBackground(ColorUtils.withAlpha(rootView.getBackground(), (int) (adItem.getAlphaPercent() * 2.55)));

            AdInfo adInfo = data.getAdInfo();
            // Flag bit check 2 on the ad info hides the placeholder cover when it is set.
            boolean hideMediaCover = adInfo != null && AdLaunchUtils.checkFlag(adInfo.getFlags(), 2) == 1;
            if (hideMediaCover && placeholderView != null) {
                placeholderView.setVisibility(2);
            }

            // Reached only when every step above completed without throwing.
            state = 1;
        } catch (Exception e) {
            VOpenLog.w(logTag, StringDecoder.decode(new byte[]{}, 86) + e.getMessage());
            state = 2;
            resetViews();
        }
    }

    /**
     * This and the three shake getters below return 0 when the ad has no shake manager.
     */
    public double getShakeThreshold() {
        if (shakeManager != null) {
            return shakeManager.getThreshold();
        }
        return 0;
    }

    public double getShakeSpeed() {
        if (shakeManager != null) {
            return shakeManager.getSpeed();
        }
        return 0;
    }

    public double getShakeAngle() {
        if (shakeManager != null) {
            return shakeManager.getAngle();
        }
        return 0;
    }

    public double getShakeForce() {
        if (shakeManager != null) {
            return shakeManager.getForce();
        }
        return 0;
    }

    /**
     * Used on failure: puts value 0 on all views, restarts content playback and pauses shaking.
     */
    private void resetViews() {
        if (rootView != null) {
            rootView.setVisibility(0);
        }
        if (contentView != null) {
            contentView.setVisibility(0);
            contentView.play();
        }
        if (bottomView != null) {
            bottomView.setVisibility(0);
        }
        if (shakeManager != null) {
            shakeManager.pause();
        }
    }

    /**
     * The listener is notified before the views are restored.
     */
    public void detach() {
        if (listener != null) {
            listener.onDetach();
        }
        showViews();
    }

    /**
     * Does nothing before a root view is bound; otherwise applies the non-cover branch of
     * updateVisibility.
     */
    public void showViews() {
        if (rootView == null) {
            return;
        }
        updateVisibility(false);
    }

    public void setPlaceholderVisibility(int visibility) {
        if (placeholderView != null) {
            placeholderView.setVisibility(visibility);
        }
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        if (interactionHelper != null) {
            interactionHelper.setPaused(paused);
        }
    }

    /**
     * Runs at most once; the handler posts to the main looper, so listener callbacks arrive on the
     * UI thread whichever thread delivered the touch.
     */
    private void initHandler() {
        if (handler != null) {
            return;
        }
        pressCount = new AtomicInteger();
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (listener != null) {
                    // Message 0 marks the hold as long enough and calls onShow; any other message
                    // calls onHide. Nothing happens without a listener.
                    if (msg.what == 0) {
                        clickEnabled = true;
                        listener.onShow(nativeView);
                    } else {
                        listener.onHide(nativeView);
                    }
                }
            }
        };
    }

    /**
     * Builds the click data from the release event with the default download config and sends it
     * to the widget callback with the content's native view; it is skipped when no callback is
     * set.
     */
    private void reportClick(MotionEvent event, View view, AdItem adItem) {
        if (adCallback != null) {
            AdClickData data = new AdClickData().setRawX((int) event.getRawX())
                    .setRawY((int) event.getRawY())
                    .setX((int) event.getX())
                    .setY((int) event.getY())
                    .setAutoTrigger(false)
                    .setAdItem(adItem)
                    .setActionType(1)
                    .setClickArea(rootView != null ? "" + ViewBaseExtras.getClickArea(rootView) : "")
                    .setDownloadConfig(AdDownloadConfig.DEFAULT)
                    .setView(view);
            adCallback.onAdClick(nativeView, data);
        }
    }
}
