/*
 * Marks where a slide may begin and reports whether it is visible with a non-zero size, and
 * whether a raw screen point lies within it.
 */
package com.vivo.mobilead.unified.base.touch.view;

import android.content.Context;
import android.view.View;

/** The part of an ad where a slide may begin. */
public class SlideAreaView extends View {
    public SlideAreaView(Context context) {
        super(context);
    }

    public boolean isRealVisible() {
        return isShown() && getWidth() > 0 && getHeight() > 0;
    }

    public boolean containsPoint(float rawX, float rawY) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        // All four edges are inclusive. For example, at x 100 with width 50, rawX values from 100
        // through 150 count as inside.
        return rawX >= location[0] && rawX <= location[0] + getWidth()
                && rawY >= location[1] && rawY <= location[1] + getHeight();
    }
}
