package com.vivo.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

/**
 * The description area of an ad. It keeps the raw and local position of the press (the subclasses
 * read it under their own names) and hands a click to the subclass, which tells the widget click
 * listener.
 */
public abstract class AdDescView extends FrameLayout implements View.OnClickListener {
    protected AdWidgetClickListener clickListener;
    protected int rawX;
    protected int rawY;
    protected int x;
    protected int y;

    public AdDescView(Context context) {
        this(context, null, 0);
    }

    public AdDescView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
        clickListener = listener;
        setOnClickListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            rawX = (int) event.getRawX();
            rawY = (int) event.getRawY();
            x = (int) event.getX();
            y = (int) event.getY();
        }
        return super.dispatchTouchEvent(event);
    }
}
