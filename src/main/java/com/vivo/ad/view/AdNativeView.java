/*
 * Ties a shake manager's sensor listening to this view's window: listening resumes on attach and
 * pauses on detach, and disableShake turns shakes off by pausing and dropping the manager.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.widget.FrameLayout;

/** The native view of an ad's interactive area; it listens for shakes while shakes are on. */
public class AdNativeView extends FrameLayout {
    private ShakeManager shakeManager;

    public AdNativeView(Context context) {
        super(context);
    }

    public void setShakeManager(ShakeManager shakeManager) {
        this.shakeManager = shakeManager;
    }

    public void disableShake() {
        if (shakeManager != null) {
            shakeManager.setShakeEnabled(false);
            shakeManager.pause();
        }
        // Clearing the reference keeps a later attach from resuming it.
        shakeManager = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (shakeManager != null) {
            shakeManager.resume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (shakeManager != null) {
            shakeManager.pause();
        }
        super.onDetachedFromWindow();
    }
}
