/*
 * A text view for the reward bar: its text is the joined tips, its top margin can be moved, and
 * its background can be replaced.
 */
package com.vivo.mobilead.unified.base.view.reward;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** The bar over a reward card that tells how the reward is earned. */
public class RewardBarView extends TextView {
    public RewardBarView(Context context) {
        super(context);
    }

    public void setTipTexts(String... tips) {
        setText(com.vivo.mobilead.util.StringUtils.concat(tips));
    }

    public void setTopOffset(Context context, int offset) {
        // This only takes effect once a RelativeLayout parent has given the bar its params, as
        // BaseCardView does; before that the call does nothing. requestLayout applies the new
        // margin.
        if (getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) getLayoutParams()).topMargin = offset;
            requestLayout();
        }
    }

    public void setRewardCloseBg(Drawable background) {
        setBackground(background);
    }
}
