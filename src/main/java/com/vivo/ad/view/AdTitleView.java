package com.vivo.ad.view;

import android.content.Context;
import android.widget.TextView;

/** A plain title text of an ad. */
public class AdTitleView extends TextView {
    public AdTitleView(Context context) {
        super(context);
    }
}
