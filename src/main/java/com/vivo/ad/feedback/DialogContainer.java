/*
 * Caps the feedback dialog's height by rewriting the height measure spec before LinearLayout
 * measures.
 */
package com.vivo.ad.feedback;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/** The feedback dialog's frame: a LinearLayout no taller than the height it is given. */
public class DialogContainer extends LinearLayout {
    private final int maxHeight;

    public DialogContainer(Context context, int maxHeight) {
        super(context);
        this.maxHeight = maxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Unbounded or too large specs become AT_MOST maxHeight: with maxHeight 800, EXACTLY 1200
        // turns into at most 800, while EXACTLY 600 passes unchanged.
        if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED
                || View.MeasureSpec.getSize(heightMeasureSpec) > maxHeight) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
