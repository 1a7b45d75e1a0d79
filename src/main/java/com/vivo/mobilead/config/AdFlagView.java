package com.vivo.mobilead.config;

import android.content.Context;
import android.widget.FrameLayout;

/** A container of an ad's views with a flag of its kind. */
public class AdFlagView extends FrameLayout {
    protected final boolean type;

    public AdFlagView(Context context, boolean type) {
        super(context);
        this.type = type;
    }
}
