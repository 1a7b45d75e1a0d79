package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.View;

/** The click source of an interactive page's touch that does not convert. */
public class ConvertTouchView extends View {
    public ConvertTouchView(Context context) {
        super(context);
    }
}
