/*
 * Holds an interactive area and its end view, and gates playback on a dismissed flag: resume plays
 * only while not dismissed, setDismissed(true) pauses at once, and finish pauses in every case.
 * The setters only store the listeners, VirtualView context, view manager, scale, creative and
 * auto-skip flag, and no method here reads them back. When no interactive view was given, every
 * call does nothing.
 */
package com.vivo.mobilead.unified.base.mock.dynamic;

import android.content.Context;
import android.view.View;

import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.framework.ViewManager;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.vivo.ad.model.AdCreative;
import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.touch.SwipeTouchListener;
import com.vivo.mobilead.unified.base.touch.widget.InteractiveView;
import com.vivo.mobilead.unified.base.view.listener.AdViewListener;

/**
 * Drives the interactive area of a template: plays its animation on resume, stops it on finish or
 * once dismissed, and keeps the listeners and render settings of the area and of its end view.
 */
public class InteractionPresenter {
    private final Context context;
    private final AdItem2 adItem;
    private final InteractiveView interactiveView;
    private final ViewBase endView;
    private SwipeTouchListener touchListener;
    private AdWidgetClickListener clickListener;
    private AdViewListener viewListener;
    private VafContext vafContext;
    private ViewManager viewManager;
    private float scale;
    private AdCreative creative;
    private boolean autoSkip;
    /**
     * Once true, resume no longer starts playback; setting it back to false does not restart play
     * by itself, and only the next resume call does.
     */
    private boolean dismissed;

    public InteractionPresenter(Context context, AdItem2 adItem, InteractiveView interactiveView, ViewBase endView) {
        this.context = context;
        this.adItem = adItem;
        this.interactiveView = interactiveView;
        this.endView = endView;
    }

    public void setTouchListener(SwipeTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setClickListener(AdWidgetClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setViewListener(AdViewListener viewListener) {
        this.viewListener = viewListener;
    }

    public void setVafContext(VafContext vafContext) {
        this.vafContext = vafContext;
    }

    public void setViewManager(ViewManager viewManager) {
        this.viewManager = viewManager;
    }

    public void setInteractionParams(float scale, AdCreative creative) {
        this.scale = scale;
        this.creative = creative;
    }

    public void setAutoSkip(boolean autoSkip) {
        this.autoSkip = autoSkip;
    }

    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
        // Pausing here stops a running animation at once rather than waiting for finish.
        if (dismissed && interactiveView != null) {
            interactiveView.pause();
        }
    }

    /** The native view of the interactive area. */
    public View getView() {
        // Null when no interactive view was given, so callers must check before adding it to a
        // layout.
        return interactiveView == null ? null : interactiveView.getNativeView();
    }

    public void resume() {
        // Example: setDismissed(true) followed by resume() leaves the area paused.
        if (!dismissed && interactiveView != null) {
            interactiveView.play();
        }
    }

    public void finish() {
        // Pauses even when not dismissed and leaves the dismissed flag as it is, so a later resume
        // can play again.
        if (interactiveView != null) {
            interactiveView.pause();
        }
    }
}
