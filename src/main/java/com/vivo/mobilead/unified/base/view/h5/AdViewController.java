/*
 * Runs one ad page built from a virtual-view template, where visibility 1 shows a view and 2 hides
 * it. initData stores the ad, timing and collaborators. bindViews then finds the named subviews
 * and sets their starting visibility, and it places an AdVideoView inside the skip view's layout
 * when the ad has video. showAd reveals the page and, when the config supports the creative's
 * style, wires an InteractionPresenter (plus a SwipeTouchListener on the end card for video or
 * interactive creatives). It also starts a one-second timer that slides a view in and out and
 * hands the tip view to the EndCardManager. The other public methods forward playback and
 * countdown-overlay calls or flip one group of views, and destroy releases the video and the
 * timer.
 */
package com.vivo.mobilead.unified.base.view.h5;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdAppInfo;
import com.vivo.ad.model.AdBrandInfo;
import com.vivo.ad.model.AdCreative;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.ShowTiming;
import com.vivo.ad.model.AdPlayInfo;
import com.libra.TextUtils;
import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.framework.ViewManager;
import com.tmall.wireless.vaf.virtualview.core.IContainer;
import com.tmall.wireless.vaf.virtualview.core.Layout;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.tmall.wireless.vaf.virtualview.view.image.ImageBase;
import com.tmall.wireless.vaf.virtualview.view.image.NativeImage;
import com.tmall.wireless.vaf.virtualview.view.text.NativeText;
import com.vivo.mobilead.config.ConfigCenter;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.AdViewContext;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.callback.AdCallback;
import com.vivo.mobilead.unified.base.touch.SwipeTouchListener;
import com.vivo.mobilead.unified.base.mock.dynamic.InteractionPresenter;
import com.vivo.mobilead.unified.base.template.widget.ActionButtonView;
import com.vivo.mobilead.unified.base.template.widget.AdVideoView;
import com.vivo.mobilead.unified.base.touch.widget.InteractiveView;
import com.vivo.mobilead.unified.base.view.countdown.CountdownViewController;
import com.vivo.mobilead.unified.base.view.reward.endcard.EndCardManager;
import com.vivo.mobilead.unified.base.view.listener.AdVivoViewListener;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/**
 * Keeps each looked-up subview in a field, so later calls can toggle it by reference instead of
 * searching the tree again.
 */
public class AdViewController {

    private Context context;
    private AdItem2 adModel;
    private AdVideoView videoView;
    protected AdVivoViewListener viewListener;
    private String sourceId;
    private BackUrlInfo backUrlInfo;
    protected AdCallback callback;
    /**
     * sourceType and loadType are stored only to be passed to the video's load call in startVideo.
     */
    private int sourceType;
    private int loadType;
    /**
     * Set in initData from AdUtils.hasVideo; bindViews builds the video view only when it is true.
     */
    private boolean autoPlay;

    /**
     * Supplies the VafContext, the scale and the container view whose attachViews re-lays the page
     * out after layout or visibility changes.
     */
    private AdViewContext vafHost;
    private ViewBase rootView;
    /**
     * Created only in showAd when the creative plays video or is interactive; otherwise it stays
     * null and is handed to the InteractionPresenter as null.
     */
    private SwipeTouchListener wrapperPresenter = null;
    private ViewBase bottomView;
    private ViewBase descView;
    private ViewBase tipView;
    private ViewBase clickArea;
    private ViewBase endCardView;
    /**
     * Its showSecond and hideSecond drive the timer; while it is null each tick returns at once
     * without even counting.
     */
    private ShowTiming videoInfo;
    private boolean landscape;
    /**
     * Assigned only in the constructor, so the overlay methods work before any binding.
     */
    protected CountdownViewController countdownController;
    private ViewBase skipView;

    private ViewBase infoContainer;
    /**
     * Non-null while the banner timer runs; startTimer will not create a second executor while
     * this is set.
     */
    private ScheduledExecutorService scheduler;
    /**
     * Ticks counted from 0; the scheduler thread reads and increments it.
     */
    private int elapsedSeconds;
    /**
     * Set on the UI thread once the slide-in starts; the slide-out step is only taken after that.
     */
    private boolean timeUp;
    private NativeImage mainImage;
    private NativeText titleText;
    /**
     * Copied into the InteractionPresenter and EndCardManager during showAd; changing it later
     * does not reach them.
     */
    private boolean autoSkip;

    private NativeImage iconImage;
    private EndCardManager endCardManager;
    /**
     * The view the timer slides in and out; without it or its native view no timer is started.
     */
    private ViewBase animTargetView;
    private InteractiveView interactiveView;
    private InteractionPresenter interactionPresenter;
    private int entrance;


    /**
     * The countdown controller is created here rather than in bindViews, so getOverlayController
     * never returns null.
     */
    public AdViewController(Context mContext) {
        countdownController = new CountdownViewController();
        context = mContext;
    }

    public void setAutoSkip(boolean autoSkip) {
        this.autoSkip = autoSkip;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    /**
     * 销毁：释放各类资源，视频相关
     */
    public void destroy() {
        if (videoView != null) {
            videoView.destroy();
        }
        // Stopping the timer here keeps pending ticks from posting animations onto a page that is
        // being released.
        if (scheduler != null) {
            releaseScheduler();
        }
    }

    private void releaseScheduler() {
        if (scheduler != null) {
            // shutdownNow drops queued ticks; resetting the count and flag and nulling the field
            // let a later startTimer begin again from 0 with a fresh executor.
            scheduler.shutdownNow();
            timeUp = false;
            elapsedSeconds = 0;
            scheduler = null;
        }
    }

    public ViewBase getRootView() {
        return rootView;
    }

    public AdVideoView getVideoView() {
        return videoView;
    }

    public CountdownViewController getOverlayController() {
        return countdownController;
    }

    public void pauseVideo() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    public void resumeVideo() {
        if (videoView != null) {
            videoView.resume();
        }
    }

    /**
     * Styles every action button whose name is a decoded prefix followed by 1 through 10; names
     * that are missing or not ActionButtonView are skipped.
     */
    public void setupButtons() {
        for (int i = 1; i < 11; i++) {
            String name = StringDecoder.decode(new byte[]{}, 91) + i;
            // Checked inside the loop, so before bindViews has found the root this method does
            // nothing.
            if (rootView != null) {
                ViewBase base = rootView.findViewBaseByName(name);
                if (base instanceof ActionButtonView) {
                    ActionButtonView btn = (ActionButtonView) base;
                    // Landscape pages use style 4, portrait pages style 3, and each button is also
                    // given the ad.
                    if (landscape) {
                        btn.setStyle(4);
                    } else {
                        btn.setStyle(3);
                    }
                    btn.setAd(adModel);
                }
            }
        }
    }


    /**
     * Only turns auto skip off on both presenters; they stay attached and keep working.
     */
    public void unbindPresenters() {
        if (interactionPresenter != null) {
            interactionPresenter.setAutoSkip(false);
        }
        if (endCardManager != null) {
            endCardManager.setAutoSkip(false);
        }
    }

    public void showAd() {
        // initData must have run; without an ad nothing is shown and no timer starts.
        if (adModel == null) {
            return;
        }
        if (rootView != null) {
            rootView.setVisibility(1);
        }
        if (bottomView != null) {
            bottomView.setVisibility(1);
        }
        // The video stays hidden here; showVideoView is what reveals and starts it.
        if (videoView != null) {
            videoView.setVisibility(2);
        }
        if (infoContainer != null) {
            infoContainer.setVisibility(1);
        }

        // Interaction is wired only when the click area really is an InteractiveView and
        // ConfigCenter supports the creative's style id; otherwise the click area keeps the hidden
        // state bindViews gave it.
        if (clickArea != null && clickArea instanceof InteractiveView && adModel.getAdMaterial() != null
                && adModel.getAdMaterial().getCreative() != null
                && ConfigCenter.getInstance().isStyleSupported(adModel.getAdMaterial().getCreative().getStyleId())) {
            interactiveView = (InteractiveView) clickArea;
            // vafHost comes from initData and is used without a null check, so initData must
            // precede showAd.
            VafContext vafContext = vafHost.getVafContext();
            ViewManager viewManager = vafContext.getViewManager();
            float c = vafHost.getScale();
            AdCreative creative = null;
            if (endCardView != null) {
                AdMaterial material = adModel.getAdMaterial();
                if (material != null) {
                    creative = material.getCreative();
                }
                // Defaults to 2 and becomes 1 when the creative is a video ad with a playable
                // video and play info, or is interactive; an image-only creative keeps 2.
                int actionType = 2;
                if (creative != null) {
                    AdPlayInfo video = creative.getPlayInfo();
                    if ((creative.isVideoAd() && creative.hasPlayableVideo() && video != null) || (creative.isInteractiveAd())) {
                        actionType = 1;
                    }
                }
                if (actionType == 1) {
                    // The swipe listener wraps the end card's native view and takes its slide
                    // area, minimum slide distance and tap slop from the creative and its brand
                    // info.
                    wrapperPresenter = new SwipeTouchListener(endCardView, endCardView.getNativeView());
                    wrapperPresenter.setAdModel(creative);
                    if (creative != null) {
                        wrapperPresenter.setSlideArea(creative.getSlideArea());
                        AdBrandInfo brandInfo = creative.getBrandInfo();
                        if (brandInfo != null) {
                            wrapperPresenter.setMinSlideDistance(brandInfo.getSlideDistance());
                            wrapperPresenter.setTapSlop(brandInfo.getTapSlop());
                        }
                    }
                    wrapperPresenter.setClickListener(viewListener);
                    wrapperPresenter.setVafContext(vafContext);
                    wrapperPresenter.setScale(c);
                } else {
                    endCardView.setVisibility(2);
                }
            }
            interactionPresenter = new InteractionPresenter(context, adModel, interactiveView, endCardView);

            // May be null when there is no end card or actionType stayed 2.
            interactionPresenter.setTouchListener(wrapperPresenter);
            interactionPresenter.setClickListener(callback);
            interactionPresenter.setViewListener(viewListener);
            interactionPresenter.setVafContext(vafContext);
            interactionPresenter.setViewManager(viewManager);
            interactionPresenter.setInteractionParams(c, creative);
            interactiveView.setInteractionPresenter(interactionPresenter);
            clickArea.setVisibility(1);
            if (endCardView != null) {
                endCardView.setVisibility(1);
            }
            // Starts the interactive view's progress at 0 each time the ad is shown.
            interactiveView.setProgress(0, true);
            if (autoSkip) {
                interactionPresenter.setAutoSkip(true);
            } else {
                interactionPresenter.setAutoSkip(false);
            }
            // Re-lays the container out so the visibility changes above take effect.
            View view = vafHost.getContainerView();
            if (view instanceof IContainer) {
                IContainer container = (IContainer) view;
                container.attachViews();
            }
        }

        // Runs whether or not interaction was wired; startTimer itself returns early without an
        // animation target or while a timer already exists.
        startTimer(adModel, true);

        // interactiveView is still null here if the interaction branch did not run, and
        // EndCardManager receives it as such.
        if (tipView != null && endCardManager != null) {
            tipView.setVisibility(2);
            endCardManager.attach(tipView, interactiveView, endCardView);
            if (autoSkip) {
                endCardManager.setAutoSkip(true);
            }
        }
        // Auto close is set whenever autoSkip is on, even if the tip view was missing and attach
        // was not called.
        if (autoSkip && null != endCardManager) {
            endCardManager.setAutoClose(true);
        }
    }


    // Ticks once a second; slides animTargetView in at showSecond and out again at hideSecond.
    private void startTimer(AdItem2 mAdModel, boolean autoPlay) {
        // Reset before the scheduler check, so a call while a timer runs restarts that timer's
        // count from 0 instead of starting a second one.
        elapsedSeconds = 0;
        timeUp = false;
        if (scheduler == null) {
            if (animTargetView != null && animTargetView.getNativeView() != null) {
                // A single thread, so ticks never overlap and elapsedSeconds is only advanced by
                // one task.
                scheduler = Executors.newScheduledThreadPool(1);
                // First tick has no delay, so tick n sees elapsedSeconds n at about n seconds;
                // with showSecond 3 the slide-in starts about three seconds after showAd.
                scheduler.scheduleAtFixedRate(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        if (videoInfo == null) {
                            return;
                        }
                        if (null != scheduler && elapsedSeconds == videoInfo.showSecond) {
                            // View and layout changes are posted to the native view's UI thread,
                            // since this tick runs on the scheduler thread.
                            animTargetView.getNativeView().post(new SafeRunnable() {
                                @Override
                                public void safelyRun() {
                                    // Without a parent the slide-in is skipped and timeUp stays
                                    // false, so the slide-out never runs either.
                                    if (animTargetView.getParent() == null) {
                                        return;
                                    }
                                    // The view starts shifted up by the parent's top padding: with
                                    // padding 60 its top margin is set to -60.
                                    float heightDP = -animTargetView.getParent().getComPaddingTop();
                                    Layout.Params params = animTargetView.getComLayoutParams();
                                    if (params == null) {
                                        return;
                                    }
                                    params.mLayoutMarginTop = (int) heightDP;
                                    animTargetView.setComLayoutParams(params);
                                    animTargetView.setVisibility(1);
                                    // Animates 0 to 60 in that example, so the margin goes from
                                    // -60 to 0 over 1200 ms and the view slides down into place.
                                    ValueAnimator valueAnimator =
                                            ValueAnimator.ofInt(0,
                                                    (int) (-heightDP));
                                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                        @Override
                                        public void onAnimationUpdate(ValueAnimator animation) {
                                            int animatedValue = 0;
                                            if (animation.getAnimatedValue() instanceof Integer) {
                                                animatedValue = (Integer) animation.getAnimatedValue();
                                            }
                                            Layout.Params childLayoutParams = animTargetView.getComLayoutParams();
                                            // Each frame writes the new margin back and
                                            // re-attaches the container so the shift is drawn.
                                            childLayoutParams.mLayoutMarginTop = (int) heightDP + animatedValue;
                                            animTargetView.setComLayoutParams(childLayoutParams);
                                            View view = vafHost.getContainerView();
                                            if (view instanceof IContainer) {
                                                IContainer container = (IContainer) view;
                                                container.attachViews();
                                            }
                                        }
                                    });

                                    valueAnimator.setDuration(1200);
                                    valueAnimator.start();
                                    timeUp = true;
                                }
                            });
                        } else if (elapsedSeconds == videoInfo.hideSecond && timeUp && null != animTargetView) {
                            animTargetView.getNativeView().post(new SafeRunnable() {
                                @Override
                                public void safelyRun() {
                                    // Animates 0 up to the measured height, so a view 120 high
                                    // ends with margin -120 and slides up out of sight.
                                    ValueAnimator valueAnimator =
                                            ValueAnimator.ofInt(0,
                                                    (int) animTargetView.getComMeasuredHeight());
                                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                        @Override
                                        public void onAnimationUpdate(ValueAnimator animation) {
                                            int animatedValue = 0;
                                            if (animation.getAnimatedValue() instanceof Integer) {
                                                animatedValue = (Integer) animation.getAnimatedValue();
                                            }
                                            Layout.Params childLayoutParams = animTargetView.getComLayoutParams();
                                            // Frames are skipped if the view has no layout params.
                                            if (childLayoutParams == null) {
                                                return;
                                            }
                                            childLayoutParams.mLayoutMarginTop = -animatedValue;
                                            animTargetView.setComLayoutParams(childLayoutParams);

                                            View view = vafHost.getContainerView();
                                            if (view instanceof IContainer) {
                                                IContainer container = (IContainer) view;
                                                container.attachViews();
                                            }
                                        }
                                    });
                                    valueAnimator.addListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(@NonNull Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(@NonNull Animator animation) {
                                            if (animTargetView != null) {
                                                // After sliding out, the view is hidden and the
                                                // timer is stopped, so no further ticks run until a
                                                // new startTimer.
                                                animTargetView.setVisibility(2);
                                            }
                                            releaseScheduler();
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
                            });
                        }
                        // Counted after the checks, so the tick that matches showSecond is tick
                        // number showSecond plus one.
                        elapsedSeconds++;
                    }
                }, 0, 1000, TimeUnit.MILLISECONDS);
            }
        }
    }

    /**
     * The string is passed to the countdown controller as its title text.
     */
    public void setOverlayText(String videoUrl) {
        if (countdownController != null) {
            countdownController.setTitleText(videoUrl);
        }
    }

    public void setImageAndText(String videoUrl, Bitmap bitmap) {
        // A null bitmap hides the main image instead of clearing it.
        if (bitmap != null) {
            ImageBase image = mainImage;
            if (image != null) {
                image.setBitmap(bitmap);
            }
        } else {
            if (mainImage != null) {
                mainImage.setVisibility(2);
            }
        }
        // An empty string leaves the previous title in place.
        if (titleText != null && !android.text.TextUtils.isEmpty(videoUrl)) {
            titleText.setText(videoUrl);
        }
    }

    /**
     * Hides both the video and the skip view that holds it.
     */
    public void hideVideoAndSkip() {
        if (videoView != null) {
            videoView.setVisibility(2);
        }
        if (skipView != null) {
            skipView.setVisibility(2);
        }
    }

    /**
     * Reveals only the root and bottom views, without the video or interaction wiring done by
     * showAd.
     */
    public void showRootViews() {
        if (rootView != null) {
            rootView.setVisibility(1);
        }
        if (bottomView != null) {
            bottomView.setVisibility(1);
        }
    }

    /**
     * Needs initData; if the ad has a logo and the icon has no source yet, a bundled drawable
     * named by a decoded string is loaded into it, and without a logo the icon is hidden.
     */
    public void applyIcon(Context context) {
        if (adModel == null) {
            return;
        }
        if (adModel.getLogo() != null) {
            if (iconImage != null && TextUtils.isEmpty(iconImage.getSrc())) {
                Drawable drawable = ResourceUtils.loadDrawable(context, StringDecryptor.decode(new byte[]{}, 187));
                iconImage.setImageDrawable(drawable, true);
            }
        } else {
            if (iconImage != null) {
                iconImage.setVisibility(2);
            }
        }
    }

    public void bindViews(AdViewContext vafHost, ViewBase mRootView) {
        // Both are required; nothing is looked up without them.
        if (mRootView == null || vafHost == null) {
            return;
        }
        // rootView is a named child of mRootView, not mRootView itself; all later lookups need
        // both it and bottomView to exist.
        rootView = mRootView.findViewBaseByName(StringDecryptor.decode(new byte[]{}, 222));
        bottomView = mRootView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 117));
        if (rootView != null && bottomView != null) {
            // Both start in state 0 until showAd or showRootViews switch them to 1.
            rootView.setVisibility(0);
            bottomView.setVisibility(0);
            descView = rootView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 90));
            if (descView != null) {
                descView.setVisibility(1);
                if (descView instanceof NativeText) {
                    NativeText descTextView = (NativeText) descView;
                    String text = "";
                    // adModel is used without a check, so initData must run before bindViews.
                    AdAppInfo appinfo = adModel.getAppInfo();
                    if (appinfo != null) {
                        text = appinfo.getDescription();
                    }
                    // An empty or missing app description hides the description view.
                    if (!TextUtils.isEmpty(text)) {
                        descTextView.setText(text);
                    } else {
                        descView.setVisibility(2);
                    }
                }
            }
            clickArea = rootView.findViewBaseByName(StringDecryptor.decode(new byte[]{}, 130));
            tipView = rootView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 182));
            endCardView = rootView.findViewBaseByName(StringDecryptor.decode(new byte[]{},  110));
            // The click area and end card start hidden until showAd or showInteractiveView reveal
            // them.
            if (clickArea != null) {
                clickArea.setVisibility(2);
            }
            if (tipView != null) {
                tipView.setVisibility(0);
            }
            if (endCardView != null) {
                endCardView.setVisibility(2);
            }
            skipView = rootView.findViewBaseByName(StringDecryptor.decode(new byte[]{},  192));
            if (skipView != null) {
                skipView.setVisibility(0);
            }

            if (rootView != null) {
                // The countdown controller looks up its own views from the whole template root.
                countdownController.bindViews(mRootView);
            }
            // A video view is built only when initData found video in the ad and the skip view
            // exists, since the video lives inside it.
            if (autoPlay && skipView != null) {
                if (vafHost.getVafContext() != null) {
                    // Built from the vafHost field set in initData, not the parameter.
                    videoView = (AdVideoView) new AdVideoView.Builder().setMode(0)
                            .setLoop(false)
                            .build(this.vafHost.getVafContext(), skipView.getViewCache());
                    videoView.setAutoPlay(autoPlay);
                    // The video is added to the tree only when the skip view is a Layout and the
                    // view manager and factory exist; the video gets -1 for both width and height.
                    if (this.vafHost != null && this.vafHost.getVafContext() != null
                            && this.vafHost.getVafContext().getViewManager() != null
                            && this.vafHost.getVafContext().getViewManager().getViewFactory() != null &&
                            skipView instanceof Layout) {
                        Layout layout = (Layout) skipView;
                        Layout.Params params = layout.generateParams();
                        params.mLayoutWidth = -1;
                        params.mLayoutHeight = -1;
                        videoView.setComLayoutParams(params);
                        layout.addView(videoView);
                    }
                    // Starts in state 0 until showVideoView switches it to 1.
                    videoView.setVisibility(0);
                }
            }
            // Title and main image are kept only when they have the expected types; the
            // container's button and the container itself start hidden until setCoverShown(true).
            infoContainer = mRootView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 46));
            if (infoContainer != null) {
                ViewBase titleView = infoContainer.findViewBaseByName(StringDecryptor.decode(new byte[]{},  232));
                if (titleView instanceof NativeText) {
                    titleText = (NativeText) titleView;
                }
                ViewBase targetView = infoContainer.findViewBaseByName(StringDecoder.decode(new byte[]{}, 190));
                if (targetView instanceof NativeImage) {
                    mainImage = (NativeImage) targetView;
                }
                ViewBase clickBtn = infoContainer.findViewBaseByName(StringDecryptor.decode(new byte[]{},  70));
                if (clickBtn != null) {
                    clickBtn.setVisibility(2);
                }
                infoContainer.setVisibility(2);
            }
            ViewBase textView = mRootView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 190));
            if (textView instanceof NativeText) {
                NativeText mText = (NativeText) textView;

            }
            // Starts hidden; the timer in showAd reveals and slides it.
            animTargetView = rootView.findViewBaseByName(StringDecryptor.decode(new byte[]{},  78));
            if (animTargetView != null) {
                animTargetView.setVisibility(2);
            }
            // Kept for applyIcon; any non-image view under that name leaves iconImage null.
            ViewBase appLogo = rootView.findViewBaseByName(StringDecryptor.decode(new byte[]{},  128));
            if (appLogo instanceof NativeImage) {
                iconImage = (NativeImage) appLogo;

            }
        }
    }

    public void hideRootView() {
        if (rootView != null) {
            rootView.setVisibility(2);
        }
    }

    /**
     * stopOverlay and pauseOverlay both only hide the countdown views; resumeOverlay shows them
     * again.
     */
    public void stopOverlay() {
        if (countdownController != null) {
            countdownController.hideAll();
        }
    }

    public void pauseOverlay() {
        if (countdownController != null) {
            countdownController.hideAll();
        }
    }

    public void setVideoMuted(boolean mute) {
        if (videoView != null) {
            videoView.setMuted(mute);
        }
    }

    /**
     * Must run before bindViews and showAd; mAdModel must be non-null because prepare is called on
     * it, and autoPlay is worked out from it here.
     */
    public void initData(AdItem2 mAdModel, String sourceId, BackUrlInfo backInfo, int sourceType, int loadType,
                         ShowTiming info, EndCardManager mEndCardManager,
                         AdViewContext vafHost,
                         AdVivoViewListener callBack, AdCallback m) {
        adModel = mAdModel;
        backUrlInfo = backInfo;
        this.sourceId = sourceId;
        adModel.prepare();
        this.sourceType = sourceType;
        this.loadType = loadType;
        autoPlay = AdUtils.hasVideo(mAdModel);
        videoInfo = info;
        endCardManager = mEndCardManager;
        this.vafHost = vafHost;
        viewListener = callBack;
        callback = m;
    }

    /**
     * Before bindViews clickArea is null, so the check returns before touching adModel.
     */
    public void hideInteractiveView() {
        if (clickArea != null && adModel.getAdMaterial() != null && adModel.getAdMaterial().getCreative() != null && (clickArea instanceof InteractiveView)) {
            if (endCardView != null) {
                endCardView.setVisibility(2);
            }
            clickArea.setVisibility(2);
        }
    }

    /**
     * Mirrors hideInteractiveView: the end card and click area are shown together, under the same
     * checks.
     */
    public void showInteractiveView() {
        if (clickArea != null && adModel.getAdMaterial() != null && adModel.getAdMaterial().getCreative() != null && (clickArea instanceof InteractiveView)) {
            if (endCardView != null) {
                endCardView.setVisibility(1);
            }
            clickArea.setVisibility(1);
        }
    }

    /**
     * Loads with the values stored by initData; it does nothing if bindViews built no video view.
     */
    public void startVideo() {
        if (videoView != null) {
            videoView.setAutoPlay(true);
            videoView.load(adModel, sourceId, backUrlInfo, sourceType, loadType);
        }
    }

    /**
     * Video mode shows the root, hides the bottom view, restarts playback from position 0 and
     * shows the skip view that holds the video.
     */
    public void showVideoView() {
        if (rootView != null) {
            rootView.setVisibility(1);
        }
        if (bottomView != null) {
            bottomView.setVisibility(2);
        }
        if (videoView != null) {
            videoView.setVisibility(1);
            videoView.setProgress(0);
            videoView.start();
        }
        if (skipView != null) {
            skipView.setVisibility(1);
        }
    }

    public void setVideoPlaying(boolean playing) {
        if (videoView != null) {
            videoView.setPlaying(playing);
        }
    }


    /**
     * Resets progress only once showAd has wired an interactive view.
     */
    public void resetInteractiveView() {
        if (interactiveView != null) {
            interactiveView.setProgress(0, true);
        }
    }


    /**
     * The listener reaches the video only if bindViews built it; a call made earlier is dropped.
     */
    public void setVideoListener(WebCallback webCallback) {
        if (videoView != null) {
            videoView.setListener(webCallback);
        }
    }


    public void resumeOverlay() {
        if (countdownController != null) {
            countdownController.resumeDisplay();
        }
    }

    /**
     * The position is forwarded unchanged to the video view.
     */
    public void seekVideo(int seek) {
        if (videoView != null) {
            videoView.seekTo(seek);
        }
    }


    /**
     * False when the controller reports its countdown hidden.
     */
    public boolean isOverlayShowing() {
        return countdownController != null && countdownController.isCountdownVisible();
    }

    // The reward view's calls on its bar.

    /** Lays the container's views out again after their visibility changed. */
    public void refresh() {
        // Safe to call before initData: with no host there is no container to re-attach.
        View view = vafHost == null ? null : vafHost.getContainerView();
        if (view instanceof IContainer) {
            ((IContainer) view).attachViews();
        }
    }

    /** Split mode (two videos, no skip): the countdown does not skip. */
    public void setSplitMode(boolean splitMode) {
        // Split mode makes the countdown not clickable; leaving it makes it clickable again.
        countdownController.setCountdownClickable(!splitMode);
    }

    /** Full screen: the video covers the bottom view. */
    public void setFullScreen(boolean fullScreen) {
        if (bottomView != null) {
            // Only the visibility changes; refresh re-lays the container out.
            bottomView.setVisibility(fullScreen ? 2 : 1);
        }
    }

    /** The cover (the info container's image and title) shows once the video has ended. */
    public void setCoverShown(boolean shown) {
        // Does nothing if bindViews found no info container.
        if (infoContainer != null) {
            infoContainer.setVisibility(shown ? 1 : 2);
        }
    }

    /** Where the end page was entered from: 1 the video's end or a click, 2 the app ad's end action. */
    public void setEntrance(int entrance) {
        this.entrance = entrance;
    }
}
