package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.DensityUtils;

/**
 * The download button of an ad: its text follows the app download's state. It keeps its ad (under
 * both names its subclasses use) and the raw and local position of the press, and tells its widget
 * click listener of a click.
 */
public class ActionButtonView extends TextView implements View.OnClickListener {
    protected AdWidgetClickListener clickListener;
    protected AdItem2 adItem;
    protected AdItem2 widget;
    protected int rawX;
    protected int rawY;
    protected int x;
    protected int y;
    protected int downX;
    protected int downY;
    protected int upX;
    protected int upY;

    public ActionButtonView(Context context) {
        super(context);
    }

    public ActionButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The install button's look: white bold text on a rounded blue face. */
    public void initStyle() {
        GradientDrawable face = new GradientDrawable();
        face.setColor(0xFF456FFF);
        face.setCornerRadius(DensityUtils.dip2px(getContext(), 24));
        setBackground(face);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    public void setInstallText(String text) {
        setText(text);
    }

    public void setText(AdItem2 item) {
        bindAdItem(item);
    }

    public void bindAdItem(AdItem2 item) {
        adItem = item;
        widget = item;
    }

    public void bindWidget(AdItem2 item) {
        bindAdItem(item);
    }

    /** Whether a swipe that ends on the button counts as its click. */
    protected boolean scrollClickEnable = true;

    public void setScrollClcikEnable(boolean enable) {
        scrollClickEnable = enable;
    }

    /** The button of a wide (landscape) card: larger text and padding. */
    public void useWideStyle() {
        setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, 16);
        int padding = com.vivo.mobilead.util.DensityUtils.dip2px(getContext(), 24);
        setPadding(padding * 2, padding / 3, padding * 2, padding / 3);
    }

    public void useNormalStyle() {
        setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, 14);
        int padding = com.vivo.mobilead.util.DensityUtils.dip2px(getContext(), 18);
        setPadding(padding * 2, padding / 3, padding * 2, padding / 3);
    }

    public void setOnAWClickListener(AdWidgetClickListener listener) {
        clickListener = listener;
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            clickListener.onWidgetClick(view, AdClickData.create(rawX, rawY, x, y, true,
                    ((AdModel.AdDownloadConfig) null).config).setView(view));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            rawX = downX = (int) event.getRawX();
            rawY = downY = (int) event.getRawY();
            x = upX = (int) event.getX();
            y = upY = (int) event.getY();
        }
        return super.dispatchTouchEvent(event);
    }
}
