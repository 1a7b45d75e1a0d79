package com.vivo.ad.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

/**
 * A shaped area of an ad, of a given style, or made at a press position given as {rawX, rawY}. It
 * keeps the raw and local position of the press (the subclasses read it under their own names) and
 * hands a click to the subclass, which tells the widget click listener.
 */
public abstract class AdShapeView extends FrameLayout implements View.OnClickListener {
    protected AdWidgetClickListener clickListener;
    protected int downX;
    protected int downY;
    protected int upX;
    protected int upY;

    protected int style;

    public AdShapeView(Context context, int style) {
        super(context);
        this.style = style;
    }

    public AdShapeView(Context context, float[] rawXAndRawY) {
        super(context);
        downX = (int) rawXAndRawY[0];
        downY = (int) rawXAndRawY[1];
    }

    public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
        clickListener = listener;
        setOnClickListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) event.getRawX();
            downY = (int) event.getRawY();
            upX = (int) event.getX();
            upY = (int) event.getY();
        }
        return super.dispatchTouchEvent(event);
    }
}
