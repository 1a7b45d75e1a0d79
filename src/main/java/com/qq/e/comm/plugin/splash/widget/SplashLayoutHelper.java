package com.qq.e.comm.plugin.splash.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import exposure.ExposureReporter;

/**
 * Places the splash's pieces: the skip button at the top right, the brand at the bottom left,
 * the title at the bottom above the brand. Ids of the views it makes: title 3, brand 4.
 */
class SplashLayoutHelper {
    static final int TITLE_ID = 3;
    static final int BRAND_ID = 4;

    /** The skip button's and the brand view's layout params. */
    static Pair<FrameLayout.LayoutParams, FrameLayout.LayoutParams> createLayoutParams(boolean hasContent,
            int duration, boolean skipEnabled, ExposureReporter.ViewPadding padding, boolean hasTitle) {
        FrameLayout.LayoutParams skip = new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.RIGHT);
        FrameLayout.LayoutParams brand = new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.LEFT);
        return new Pair<>(skip, brand);
    }

    /** The title background's and the title label's layout params, at the bottom or the top edge. */
    static Pair<FrameLayout.LayoutParams, FrameLayout.LayoutParams> createTitleLayoutParams(boolean atBottom) {
        int edge = atBottom ? Gravity.BOTTOM : Gravity.TOP;
        return new Pair<>(new FrameLayout.LayoutParams(-1, -2, edge), new FrameLayout.LayoutParams(-2, -2, edge | Gravity.LEFT));
    }

    static void addTitle(ViewGroup parent, String title, View.OnClickListener listener, boolean hasTitle) {
        TextView titleView = new TextView(parent.getContext());
        titleView.setId(TITLE_ID);
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        titleView.setOnClickListener(listener);
        parent.addView(titleView, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    static View createBrandView(Context context, View.OnClickListener listener) {
        TextView brand = new TextView(context);
        brand.setId(BRAND_ID);
        brand.setText(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        brand.setTextColor(Color.WHITE);
        brand.setOnClickListener(listener);
        return brand;
    }
}
