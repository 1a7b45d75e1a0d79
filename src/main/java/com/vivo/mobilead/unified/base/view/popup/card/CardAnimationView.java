/*
 * Fades the view from transparent to opaque while sliding it up from 48 × scale dp below its
 * place, over 300 ms. The animator is built on the first startAnimation and then kept. Any later
 * start returns at once, even after stopAnimation has cancelled it, so the animation plays at most
 * once per view.
 */
package com.vivo.mobilead.unified.base.view.popup.card;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;

import com.vivo.mobilead.util.DensityUtils;

/** Container of a popup card whose content rises into place as it fades in, once. */
public class CardAnimationView extends AnimatedBaseView {
    private final float scale;
    private Animator animator;

    public CardAnimationView(Context context, float scale) {
        super(context, null, 0);
        this.scale = scale;
    }

    @Override
    public void startAnimation() {
        if (animator != null) return;
        // Translation starts at 48 × scale dp converted to pixels and ends at 0. For example,
        // scale 0.5 starts the content 24 dp lower.
        animator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat(ALPHA, 0, 1),
                PropertyValuesHolder.ofFloat(TRANSLATION_Y, DensityUtils.dip2px(getContext(), 48 * scale), 0));
        animator.setDuration(300);
        // The inherited listener is added before start(), so it also receives the start event.
        if (animatorListener != null) {
            animator.addListener(animatorListener);
        }
        animator.start();
    }

    @Override
    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }
}
