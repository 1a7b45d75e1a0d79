/*
 * Forwards a ViewNode's show, click and hide callbacks to an optional ViewTreeListener. Only
 * clicks also reach the owning DynamicViewGroup, where the click's action, params and extras are
 * applied. The delegate can be replaced at any time through setDelegate.
 */
package com.qq.e.dl.bridge;

import gesture.ActionConfig;

import app.delegate.ViewNode;
import app.delegate.ViewTreeListener;

public class ViewEventDispatcher implements ViewNode.ViewNodeCallback {
    public final DynamicViewGroup host;
    public ViewTreeListener delegate;

    public ViewEventDispatcher(DynamicViewGroup host) {
        this.host = host;
    }

    @Override
    public void onShow(ViewNode presenter, ActionConfig actionConfig) {
        if (delegate == null) return;
        delegate.onShow(presenter, actionConfig);
    }

    @Override
    public boolean onClick(ViewNode presenter, ActionConfig actionConfig) {
        boolean consume = false;
        if (delegate != null) {
            consume = delegate.onClick(presenter, actionConfig);
        }
        host.applyAction(presenter, actionConfig.action, actionConfig.params, actionConfig.extras);
        return consume;
    }

    @Override
    public void onHide(ViewNode presenter, ActionConfig actionConfig) {
        if (delegate == null) return;
        delegate.onHide(presenter, actionConfig);
    }

    /**
     * Null is allowed and silences show and hide.
     */
    public void setDelegate(ViewTreeListener delegate) {
        this.delegate = delegate;
    }
}
