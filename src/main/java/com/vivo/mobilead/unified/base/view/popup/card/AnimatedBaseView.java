package com.vivo.mobilead.unified.base.view.popup.card;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Container of a popup card that plays an unfold animation over its content. */
public abstract class AnimatedBaseView extends FrameLayout {
    protected Animator.AnimatorListener animatorListener;
    protected boolean animationEnable = true;

    public AnimatedBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void startAnimation();

    public abstract void stopAnimation();

    public void setAnimationEnable(boolean enabled) {
        this.animationEnable = enabled;
    }

    public void setAnimatorListener(Animator.AnimatorListener animatorListener) {
        this.animatorListener = animatorListener;
    }

    public void setContentView(View content) {
        removeAllViews();
        addView(content);
    }

    /** The card unfolds as it comes on screen, unless its animation is off. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animationEnable) {
            startAnimation();
        }
    }
}
