package com.vivo.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * The tag over an ad's material or page: a short text in the size (dp) and colour it is styled with,
 * on the tag's background, after (or under) the source's icon.
 */
public class AdRatingView extends TextView {
    public AdRatingView(Context context) {
        super(context);
    }

    public void setRatingStyle(int textSize, int textColor) {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        setTextColor(textColor);
    }

    public void setTagBackground(Drawable drawable) {
        setBackground(drawable);
    }

    /** Shows the icon, then the name and the tag; vertical puts the icon above the text. */
    public void setTagContent(Bitmap icon, String name, String tag, boolean vertical) {
        Drawable drawable = icon == null ? null : new BitmapDrawable(getResources(), icon);
        setCompoundDrawablesWithIntrinsicBounds(vertical ? null : drawable, vertical ? drawable : null, null, null);
        setText(TextUtils.concat(name == null ? "" : name, tag == null ? "" : tag));
    }
}
