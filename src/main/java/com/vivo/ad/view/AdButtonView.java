package com.vivo.ad.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

/**
 * A button of an ad, of a given type. It keeps the raw and local position of the press (the
 * subclasses read it under their own names) and hands a click to the subclass, which tells the
 * widget click listener.
 */
public abstract class AdButtonView extends TextView implements View.OnClickListener {
    protected AdWidgetClickListener clickListener;
    protected int rawX;
    protected int rawY;
    protected int x;
    protected int y;

    protected final int type;

    public AdButtonView(Context context, int type) {
        super(context);
        this.type = type;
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
