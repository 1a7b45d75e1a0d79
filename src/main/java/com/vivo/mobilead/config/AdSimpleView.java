package com.vivo.mobilead.config;

import android.content.Context;
import android.widget.FrameLayout;

/** A container of an ad's views. */
public class AdSimpleView extends FrameLayout {
    public AdSimpleView(Context context) {
        super(context);
    }
}
