package com.qq.e.comm.plugin.splash.widget;

import android.content.res.Resources;

/** The skip button's paddings, in pixels: 4 dp above and below, 10 dp at the sides. */
class ActionConfig {
    static final int verticalPadding = (int) (4 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    static final int horizontalPadding = (int) (10 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
}
