/*
 * Holds the state of the reward video's end card. bind supplies the ad and listeners, and update
 * tracks the video position, the mode and the template view that stands as the card. The
 * visibility calls forward changes to the feedback listener along with that position. The size
 * getters read that template view and divide by the view context's scale, or by 1 without a
 * context, so they answer 0 until update has supplied a view.
 */
package com.vivo.mobilead.unified.base.view.feedback.touch;

import android.content.Context;

import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdPageInfo;
import com.vivo.ad.model.AdStyleConfig;
import com.vivo.mobilead.model.AdViewContext;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.touch.widget.InteractiveView;
import com.vivo.mobilead.unified.base.view.feedback.FeedbackCallback;
import com.vivo.mobilead.unified.base.view.feedback.FeedbackListener;
import com.vivo.mobilead.unified.base.view.h5.AdViewController;
import com.vivo.mobilead.unified.base.view.listener.AdViewListener;

/**
 * The end card over the reward video's template: it follows the video's position, shows itself
 * when the reward view asks, tells its listener, and knows the sizes the end-card report names.
 * Mode 1 is the split layout, 3 full screen.
 */
public class AdEndCardManager {
    private final AdViewContext adViewContext;
    private final Context context;
    private AdItem2 adItem;
    private AdViewListener viewListener;
    private AdWidgetClickListener widgetClickListener;
    private FeedbackListener feedbackListener;
    private FeedbackCallback feedbackCallback;
    /**
     * Playback position in ms from the latest update; it is narrowed to int when handed to the
     * feedback listener.
     */
    private long position;
    private int mode;
    private ViewBase cardView;
    private boolean visible;
    private boolean showing;
    private boolean windowFocus;
    private boolean reported;

    public AdEndCardManager(AdViewContext adViewContext, Context context, boolean fullScreen, AdViewController bottomBar) {
        this.adViewContext = adViewContext;
        this.context = context;
    }

    public void bind(AdItem2 adItem, AdViewListener viewListener, AdWidgetClickListener widgetClickListener,
                     FeedbackListener feedbackListener) {
        this.adItem = adItem;
        this.viewListener = viewListener;
        this.widgetClickListener = widgetClickListener;
        this.feedbackListener = feedbackListener;
    }

    public void setListeners(FeedbackCallback feedbackCallback) {
        this.feedbackCallback = feedbackCallback;
    }

    /** Follows the video to the position (ms); the card stands where the close view is. */
    public void update(long position, int mode, ViewBase closeView, InteractiveView interactiveView, ViewBase closeButton,
                       boolean visible) {
        this.position = position;
        this.mode = mode;
        this.cardView = closeView;
    }

    public void setVisible(boolean visible) {
        // Only a real change is reported, so repeated calls with the same value stay silent; the
        // field is updated even without a listener.
        if (this.visible != visible && feedbackListener != null) {
            feedbackListener.onShow((int) position, visible);
        }
        this.visible = visible;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public void setWindowFocus(boolean windowFocus) {
        this.windowFocus = windowFocus;
    }

    public void dismiss() {
        // Clears both flags before telling the listener, so a later setVisible(true) counts as a
        // change and reports again.
        visible = false;
        showing = false;
        if (feedbackListener != null) {
            feedbackListener.onDismiss((int) position);
        }
    }

    public void onReported() {
        reported = true;
    }

    public AdPageInfo getPageInfo() {
        return adItem == null ? null : adItem.getPageInfo();
    }

    private double scale() {
        return adViewContext == null ? 1 : adViewContext.getScale();
    }

    /**
     * Uses the template's own measured width, while getEndWidth uses the laid-out native view;
     * e.g. 1080 px at scale 3 gives 360.
     */
    public double getAcWidth() {
        return cardView == null ? 0 : cardView.getComMeasuredWidth() / scale();
    }

    public double getAcHeight() {
        return cardView == null ? 0 : cardView.getComMeasuredHeight() / scale();
    }

    public double getEndWidth() {
        // Also 0 while the template view has no native view behind it.
        return cardView == null || cardView.getNativeView() == null ? 0 : cardView.getNativeView().getWidth() / scale();
    }

    public double getEndHeight() {
        return cardView == null || cardView.getNativeView() == null ? 0 : cardView.getNativeView().getHeight() / scale();
    }

    public double getArea() {
        // Product of the two end sizes, so either being 0 makes the area 0; e.g. 360 by 200 gives
        // 72000.
        return getEndWidth() * getEndHeight();
    }

    /** The card's height for the style: its share of the screen height. */
    public double computeHeight(AdStyleConfig config) {
        // Screen height in px times the style's height ratio, then divided by the scale; e.g. 2400
        // × 0.5 / 2 = 600. A null style gives 0.
        return config == null ? 0 : context.getResources().getDisplayMetrics().heightPixels * config.getHeightRatio() / scale();
    }
}
