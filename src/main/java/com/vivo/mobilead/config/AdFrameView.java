package com.vivo.mobilead.config;

import android.content.Context;
import android.widget.FrameLayout;

/** A container of an ad's views. */
public class AdFrameView extends FrameLayout {
    public AdFrameView(Context context) {
        super(context);
    }
}
