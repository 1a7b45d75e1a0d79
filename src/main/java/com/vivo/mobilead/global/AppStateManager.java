package com.vivo.mobilead.global;

import com.vivo.mobilead.lifecycle.ActivityLifecycleManager;

/** The app's foreground state, kept by the activity lifecycle manager. */
public class AppStateManager {
    public static ActivityLifecycleManager getInstance() {
        return ActivityLifecycleManager.getInstance();
    }
}
