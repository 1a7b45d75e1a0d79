package com.vivo.mobilead.unified.base.view.g0;

import android.content.Context;
import android.widget.FrameLayout;

/** A floating view over the reward video. */
public abstract class FloatingView extends FrameLayout {
    public FloatingView(Context context) {
        super(context);
    }

    public abstract void a(boolean first, boolean second);
}
