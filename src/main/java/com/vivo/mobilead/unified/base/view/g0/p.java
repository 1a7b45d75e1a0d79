package com.vivo.mobilead.unified.base.view.g0;

import android.content.Context;
import android.widget.FrameLayout;

/** A floating view over the reward video. Only view.g0.d uses this name and no readable twin stands in the tree, so it keeps it. */
public abstract class p extends FrameLayout {
    public p(Context context) {
        super(context);
    }

    public abstract void a(boolean first, boolean second);
}
