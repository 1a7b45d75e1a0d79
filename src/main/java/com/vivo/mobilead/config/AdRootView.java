package com.vivo.mobilead.config;

import android.content.Context;
import android.widget.FrameLayout;

/** A container of an ad's views. */
public class AdRootView extends FrameLayout {
    public AdRootView(Context context) {
        super(context);
    }
}
