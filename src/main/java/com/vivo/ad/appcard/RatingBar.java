package com.vivo.ad.appcard;

import android.content.Context;

/** The small five-star score of an app card: the platform's rating bar, shown only. */
public class RatingBar extends android.widget.RatingBar {
    public RatingBar(Context context) {
        super(context, null, android.R.attr.ratingBarStyleSmall);
        setIsIndicator(true);
    }
}
