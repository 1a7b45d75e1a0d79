package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;

import com.vivo.ad.view.AdIconView;

/** An ad's icon with rounded corners (radius in px) that hands its clicks to the widget click listener. */
public class RoundIconView extends AdIconView {
    public RoundIconView(Context context, int radius) {
        super(context, radius);
    }
}
