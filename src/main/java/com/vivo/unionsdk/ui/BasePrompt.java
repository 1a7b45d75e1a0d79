package com.vivo.unionsdk.ui;

import android.app.Activity;

import java.util.Map;

/**
 * A prompt shown in the activity of an SDK page, with the page's parameters. The page calls onInit,
 * onStart and onShow as it comes up and asks canDismiss before it goes; finish ends the page.
 */
public abstract class BasePrompt {
    protected final Activity activity;
    protected final Map<String, String> params;

    public BasePrompt(Activity activity, Map<String, String> params) {
        this.activity = activity;
        this.params = params;
    }

    public abstract int getType();

    public void onInit() {
    }

    public void onStart() {
    }

    public void onShow() {
    }

    public boolean canDismiss() {
        return true;
    }

    public void finish() {
        activity.finish();
    }
}
