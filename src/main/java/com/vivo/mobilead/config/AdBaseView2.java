/*
 * Records where the latest press began, both on the screen and within this view, for subclasses to
 * read.
 */
package com.vivo.mobilead.config;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/** The base of an ad's card views: it keeps the raw and local position of the press. */
public class AdBaseView2 extends RelativeLayout {
    protected int mRawX;
    protected int mRawY;
    protected int mX;
    protected int mY;

    public AdBaseView2(Context context) {
        this(context, null, 0);
    }

    public AdBaseView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the down event is stored, and before the event reaches the children, so the fields
        // keep the start of the press until the next press; the coordinates are truncated to whole
        // pixels.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mRawX = (int) event.getRawX();
            mRawY = (int) event.getRawY();
            mX = (int) event.getX();
            mY = (int) event.getY();
        }
        return super.dispatchTouchEvent(event);
    }
}
