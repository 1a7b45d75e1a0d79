/*
 * Gives event senders access to the ad model and root view.
 */
package com.qq.e.dl.bridge;

import android.view.View;

import model.AdModel;

public interface EventHost extends EventSink {
    AdModel getAdModel();

    View getRootView();
}
