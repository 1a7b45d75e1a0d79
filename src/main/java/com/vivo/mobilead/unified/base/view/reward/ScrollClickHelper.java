package com.vivo.mobilead.unified.base.view.reward;

import android.content.Context;
import android.view.ViewConfiguration;

import com.vivo.ad.model.AdItem2;

/** Tells a swipe over a card from a tap: a finger that moved further than the touch slop scrolled. */
class ScrollClickHelper {
    static boolean isScrollClick(Context context, AdItem2 adItem, float upY, float downY) {
        return adItem != null && Math.abs(upY - downY) > ViewConfiguration.get(context).getScaledTouchSlop();
    }
}
