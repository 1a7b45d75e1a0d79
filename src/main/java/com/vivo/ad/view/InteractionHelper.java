/*
 * Turns each shake the manager reports into an ad click report, built from the stored creative and
 * view, followed by the optional afterShake step; while the paused flag is set, shakes are
 * dropped.
 */
package com.vivo.ad.view;

import android.content.Context;

import com.vivo.ad.model.AdCreative;
import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.unified.base.view.listener.AdViewListener;

/** Turns a shake on an ad's interactive area into a click on the ad, unless paused. */
public class InteractionHelper implements ShakeManager.ShakeListener {
    private final AdCreative adItem;
    private final AdNativeView view;
    private final AdViewListener listener;
    private final Runnable afterShake;
    private boolean paused;

    public InteractionHelper(Context context, AdCreative adItem, ShakeManager shakeManager, AdNativeView view,
                             AdViewListener listener, Runnable afterShake, boolean paused) {
        this.adItem = adItem;
        this.view = view;
        this.listener = listener;
        this.afterShake = afterShake;
        this.paused = paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    public void onShake(ShakeManager manager) {
        // Paused comes from the constructor and setPaused, so a caller can mute shakes without
        // unregistering this listener.
        if (paused) {
            return;
        }
        if (listener != null) {
            listener.onAdClick(new AdClickData().setAdCreative(adItem).setActionType(1).setView(view));
        }
        // afterShake runs even when there is no listener to tell.
        if (afterShake != null) {
            afterShake.run();
        }
    }
}
