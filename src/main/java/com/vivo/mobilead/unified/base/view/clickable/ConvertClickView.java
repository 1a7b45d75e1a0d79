package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.View;

/** The click source of an interactive page's converting click. */
public class ConvertClickView extends View {
    public ConvertClickView(Context context) {
        super(context);
    }
}
