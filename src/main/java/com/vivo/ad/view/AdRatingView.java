package com.vivo.ad.view;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

/** The tag over an ad's material: a short text in the size (dp) and colour it is styled with. */
public class AdRatingView extends TextView {
    public AdRatingView(Context context) {
        super(context);
    }

    public void setRatingStyle(int textSize, int textColor) {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        setTextColor(textColor);
    }
}
