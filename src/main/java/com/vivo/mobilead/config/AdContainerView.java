/*
 * A plain FrameLayout for an ad's views; the one-argument constructor passes no attributes and a
 * default style of 0.
 */
package com.vivo.mobilead.config;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A container of an ad's views. */
public class AdContainerView extends FrameLayout {
    public AdContainerView(Context context) {
        this(context, null, 0);
    }

    public AdContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
