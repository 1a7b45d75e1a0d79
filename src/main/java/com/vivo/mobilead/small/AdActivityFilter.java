package com.vivo.mobilead.small;

import android.app.Activity;

/** Which activities the ad listener hears about: every live activity. */
public class AdActivityFilter {
    private static final AdActivityFilter instance = new AdActivityFilter();

    public static AdActivityFilter getInstance() {
        return instance;
    }

    public boolean isAllowed(Activity activity) {
        return activity != null;
    }
}
