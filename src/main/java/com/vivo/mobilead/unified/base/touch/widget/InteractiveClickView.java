package com.vivo.mobilead.unified.base.touch.widget;

import android.content.Context;
import android.view.View;

/** The click source of a click on the interactive area. */
public class InteractiveClickView extends View {
    public InteractiveClickView(Context context) {
        super(context);
    }
}
