package com.qq.e.comm.plugin.splash.widget;

/** Told the id of the splash view that was clicked. */
public interface ClickHandler {
    void onViewClicked(int viewId);
}
