/*
 * A plain FrameLayout for an ad's views, built only from inflated attributes and a default style.
 */
package com.vivo.mobilead.config;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A container of an ad's views. */
public class AdLayoutView extends FrameLayout {
    public AdLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
