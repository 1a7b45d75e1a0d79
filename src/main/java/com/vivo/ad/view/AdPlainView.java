package com.vivo.ad.view;

import android.content.Context;
import android.widget.FrameLayout;

/** A plain area of an ad. */
public class AdPlainView extends FrameLayout {
    public AdPlainView(Context context) {
        super(context);
    }
}
