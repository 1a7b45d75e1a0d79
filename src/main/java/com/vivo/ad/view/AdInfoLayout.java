package com.vivo.ad.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

/**
 * A row of an ad's info. It keeps the raw and local position of the press (the subclasses read it
 * under their own names) and hands a click to the subclass, which tells the widget click listener.
 */
public abstract class AdInfoLayout extends LinearLayout implements View.OnClickListener {
    protected AdWidgetClickListener clickListener;
    protected AdWidgetClickListener widgetClickListener;
    protected int rawX;
    protected int rawY;
    protected int x;
    protected int y;
    protected int downX;
    protected int downY;
    protected int upX;
    protected int upY;
    protected int touchX;
    protected int touchY;

    public AdInfoLayout(Context context) {
        super(context);
    }

    public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
        clickListener = widgetClickListener = listener;
        setOnClickListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            rawX = downX = (int) event.getRawX();
            rawY = downY = (int) event.getRawY();
            x = upX = touchX = (int) event.getX();
            y = upY = touchY = (int) event.getY();
        }
        return super.dispatchTouchEvent(event);
    }
}
