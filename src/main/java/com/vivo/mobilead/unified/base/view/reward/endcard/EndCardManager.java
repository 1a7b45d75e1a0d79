package com.vivo.mobilead.unified.base.view.reward.endcard;

import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.unified.base.touch.widget.InteractiveView;

/** Keeps the end card of a template view: its tip, interactive area and card nodes, and whether it skips and closes by itself. */
public class EndCardManager {
    private ViewBase tipView;
    private InteractiveView interactiveView;
    private ViewBase endCardView;
    private boolean autoSkip;
    private boolean autoClose;

    public void attach(ViewBase tipView, InteractiveView interactiveView, ViewBase endCardView) {
        this.tipView = tipView;
        this.interactiveView = interactiveView;
        this.endCardView = endCardView;
    }

    public void setAutoSkip(boolean autoSkip) {
        this.autoSkip = autoSkip;
    }

    public void setAutoClose(boolean autoClose) {
        this.autoClose = autoClose;
    }
}
