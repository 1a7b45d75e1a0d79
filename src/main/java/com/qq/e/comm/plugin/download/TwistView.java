/*
 * A template node that reads a twistType attribute and rebuilds its TwistContainerView host on
 * attach, and on refresh when the data context is not reused. The container picks an indicator
 * view by type, sizes it to a centered square, and registers it as a listener on the data
 * context's twist detector, removing the previous one on each rebuild. Window attach and detach
 * start and stop that detector. setTwistView or bindNode must be called before a rebuild, since
 * rebuildContent dereferences twistView.
 */
package com.qq.e.comm.plugin.download;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import expression.CommandArgs;
import app.delegate.ComponentNode;
import app.delegate.ViewNode;
import ui.progress.CubeProgressView;
import ui.progress.ProgressTrackView;
import ui.progress.RingProgressView;
import ui.progress.ShieldProgressView;
import ui.progress.TwistIndicator;

public class TwistView extends ComponentNode {

    public String twistType;

    @Override
    public boolean applyAttribute(String key, CommandArgs value) {
        // Only twistType is consumed here; any other key goes to the superclass.
        boolean consume = false;
        switch (key) {
            case "twistType":
                consume = true;
                twistType = value.toString();
                break;
        }
        if (!consume) {
            consume = super.applyAttribute(key, value);
        }
        return consume;
    }

    @Override
    public void onAttached() {
        super.onAttached();
        // Assumes the host view is a TwistContainerView.
        TwistContainerView.rebuild((TwistContainerView) hostView);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A reused data context keeps the indicator that is already built.
        if (!dataContext.isReused()) {
            TwistContainerView.rebuild((TwistContainerView) hostView);
        }
    }

    public static class TwistContainerView extends FrameLayout {

        private TwistView twistView;
        private TwistIndicator twistDrawable;

        public TwistContainerView(Context context) {
            this(context, null);
        }

        public TwistContainerView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public TwistContainerView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        @Override
        public void onVisibilityChanged(View changedView, int visibility) {
            if (twistView != null) {
                // Forwards visibility changes to the bound node, if one is set.
                twistView.updateVisibility(changedView, visibility);
            }
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            // Only the ring indicator restarts the detector on attach, matching rebuildContent,
            // where only "doubleLine" starts it.
            if (twistDrawable instanceof RingProgressView) {
                twistView.getDataContext().getTwistDetector().start();
            }
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            if (twistDrawable != null) {
                twistView.getDataContext().getTwistDetector().stop();
            }
        }

        public void setTwistView(TwistView twistView) {
            this.twistView = twistView;
        }

        private void rebuildContent() {
            removeAllViews();
            // The old indicator is unregistered so the detector stops notifying a view that has
            // been removed.
            if (twistDrawable != null) {
                twistView.getDataContext().getTwistDetector().removeListener(twistDrawable);
                twistDrawable = null;
            }
            // With a 300×200 layout the indicator is a centered 200×200 square.
            int size = Math.min(twistView.getLayoutState().getWidth(), twistView.getLayoutState().getHeight());
            LayoutParams lp = new LayoutParams(size, size);
            lp.gravity = Gravity.CENTER;
            if ("3d".equals(twistView.twistType)) {
                twistDrawable = new CubeProgressView(getContext(), size);
                twistView.getDataContext().getTwistDetector().addListener(twistDrawable);
            } else if ("doubleArrow".equals(twistView.twistType)) {
                // The track view is added before the indicator, so it is drawn beneath it.
                addView(new ProgressTrackView(getContext(), size), lp);
                twistDrawable = new ShieldProgressView(getContext(), size);
                twistView.getDataContext().getTwistDetector().addListener(twistDrawable);
            } else if ("doubleLine".equals(twistView.twistType)) {
                addView(new ProgressTrackView(getContext(), size), lp);
                twistDrawable = new RingProgressView(getContext(), size);
                twistView.getDataContext().getTwistDetector().addListener(twistDrawable);
                twistView.getDataContext().getTwistDetector().start();
            } else {
                // An unknown or null type leaves the container empty.
                return;
            }
            // The indicator classes are used as Views here, so each one must extend View.
            addView((View) twistDrawable, lp);
        }

        public static void rebuild(TwistContainerView twistView) {
            twistView.rebuildContent();
        }

        public void bindNode(ViewNode node) {
            setTwistView((TwistView) node);
        }
    }

    public static class TwistListener implements NodeObserver {

    }

}
