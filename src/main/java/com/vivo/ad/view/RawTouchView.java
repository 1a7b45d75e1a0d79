package com.vivo.ad.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

/**
 * A touch area of an ad. It keeps the raw and local position of the press (the subclasses read it
 * under their own names) and hands a click to the subclass, which tells the widget click listener.
 */
public abstract class RawTouchView extends FrameLayout implements View.OnClickListener {
    protected AdWidgetClickListener clickListener;
    protected int mRawX;
    protected int mRawY;
    protected int mX;
    protected int mY;

    public RawTouchView(Context context) {
        super(context);
    }

    public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
        clickListener = listener;
        setOnClickListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mRawX = (int) event.getRawX();
            mRawY = (int) event.getRawY();
            mX = (int) event.getX();
            mY = (int) event.getY();
        }
        return super.dispatchTouchEvent(event);
    }
}
