package com.vivo.mobilead.config;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

/**
 * A clickable strip of an ad: it keeps the raw (downX, downY) and local (upX, upY) position of the
 * press; the subclass takes the download listener and scales its image.
 */
public abstract class BaseClickLayout extends LinearLayout {
    protected int downX;
    protected int downY;
    protected int upX;
    protected int upY;

    public BaseClickLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setDownloadListener(AdWidgetClickListener listener);

    public abstract void setScaleType(ImageView.ScaleType scaleType);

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
