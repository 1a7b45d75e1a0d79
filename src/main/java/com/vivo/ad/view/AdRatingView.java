package com.vivo.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.util.DensityUtils;

/** The tag of an ad page: the source's icon, its name and the tag text, on the tag's background. */
public class AdRatingView extends LinearLayout {
    private final ImageView iconView;
    private final TextView nameView;
    private final TextView tagView;

    public AdRatingView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        int size = DensityUtils.dip2px(context, 12);
        addView(iconView, new LayoutParams(size, size));
        nameView = new TextView(context);
        addView(nameView);
        tagView = new TextView(context);
        addView(tagView);
    }

    /** Text size (dp) and colour of the texts. */
    public void setRatingStyle(int textSizeDp, int color) {
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeDp);
        nameView.setTextColor(color);
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeDp);
        tagView.setTextColor(color);
    }

    public void setTagBackground(Drawable drawable) {
        setBackground(drawable);
    }

    /** Shows the icon, name and tag that are given; vertical lays them out one under another. */
    public void setTagContent(Bitmap icon, String name, String tag, boolean vertical) {
        setOrientation(vertical ? VERTICAL : HORIZONTAL);
        iconView.setImageBitmap(icon);
        iconView.setVisibility(icon == null ? View.GONE : View.VISIBLE);
        nameView.setText(name);
        nameView.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
        tagView.setText(tag);
        tagView.setVisibility(TextUtils.isEmpty(tag) ? View.GONE : View.VISIBLE);
    }
}
