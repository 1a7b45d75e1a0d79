/*
 * Wraps content in a scroll-unrolling reveal, where a horizontal band opens from the vertical
 * middle toward the top and bottom edges. draw clips the canvas to a band derived from progress,
 * paints a scroll background inset 5% on each side, draws the children, and caps the band's top
 * and bottom with an edge image. startAnimation drives progress from its current value to 1 over
 * 200 ms, and the shared animatorListener is told when it ends. Disabling animation jumps straight
 * to the fully open state.
 */
package com.vivo.mobilead.unified.base.view.popup.card;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.PathInterpolator;

import com.vivo.mobad.R;
import com.vivo.mobilead.unified.base.annotation.FloatRange;
import com.vivo.mobilead.util.ResourceUtils;

import app.crypto.StringDecoder;

/**
 * 卷轴展开动画容器：内容从中间向上下两侧逐渐展开
 */
public class ScrollHintView extends AnimatedBaseView {

    private final Rect clipBounds = new Rect();
    private final Drawable edgeDrawable;
    private final Drawable scrollDrawable;

    private ValueAnimator progressAnimator;
    /**
     * Ranges from 0, a thin band around the middle, to 1, the full view height.
     */
    private float progress = 0;


    public ScrollHintView(Context context) {
        this(context, null);
    }

    public ScrollHintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollHintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        edgeDrawable = ResourceUtils.loadDrawable(context, StringDecoder.decode(new byte[]{}, 221));
        scrollDrawable = getResources().getDrawable(R.drawable.bg_novel_scroll);
        setBackgroundColor(Color.TRANSPARENT);
    }

    private void drawScrollDrawable(Canvas canvas) {
        // For example, a 300 px width gives a 15 px inset on each side.
        int pad = (int) (getWidth() * 0.05);
        scrollDrawable.setBounds(pad, 0, getWidth() - pad, getHeight());
        scrollDrawable.draw(canvas);
    }

    @Override
    public void stopAnimation() {
        //取消动画
        if (progressAnimator != null) {
            progressAnimator.cancel();
            // The listener is removed before dropping the animator, so it is not kept attached to
            // a cancelled animator.
            progressAnimator.removeListener(animatorListener);
            progressAnimator = null;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        int count = canvas.getSaveCount();
        int height = getHeight();
        int width = getWidth();
        
        int verticalCenter = height / 2;
        // For example, a 300 by 400 px view gives a center of 200 and an edge height of 18. At
        // progress 0 the band runs from 182 to 218, which is twice the edge height. At progress 1
        // it runs from 0 to 400.
        int edgeHeight = (int) (width * 0.06f);
        clipBounds.top = (int) ((verticalCenter - edgeHeight) * (1 - progress));
        clipBounds.bottom = (int) (verticalCenter + edgeHeight + (verticalCenter - edgeHeight) * progress);
        clipBounds.left = 0;
        clipBounds.right = width;

        //剪裁源动画边界 渲染效果
        canvas.clipRect(clipBounds);

        //绘制背景图
        drawScrollDrawable(canvas);

        //绘制源动画背景
        super.draw(canvas);
        // Each edge image is edgeHeight tall and sits inside the top and bottom of the clipped
        // band, so the caps move outward as the band grows.
        edgeDrawable.setBounds(clipBounds.left, clipBounds.top, clipBounds.right, clipBounds.top + edgeHeight);
        edgeDrawable.draw(canvas);
        edgeDrawable.setBounds(clipBounds.left, clipBounds.bottom - edgeHeight, clipBounds.right, clipBounds.bottom);
        edgeDrawable.draw(canvas);

        canvas.restoreToCount(count);
    }

    @Override
    public void setAnimationEnable(boolean enabled) {
        super.setAnimationEnable(enabled);
        if (!enabled) {
            // Jumps to fully open and redraws at once when animation is turned off.
            setProgress(1);
        }
    }

    @Override
    public void setAnimatorListener(Animator.AnimatorListener animatorListener) {
        // The listener is stored for future animators and is also attached to one that already
        // exists.
        this.animatorListener = animatorListener;
        if (progressAnimator != null) {
            progressAnimator.addListener(animatorListener);
        }
    }

    public void setProgress(@FloatRange(from = 0, to = 1) float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    public void startAnimation() {
        // A second start while running, or a start when already fully open, does nothing.
        if (progressAnimator != null && progressAnimator.isStarted()) return;
        if (progress >= 1) return;
        progressAnimator = ValueAnimator.ofFloat(progress, 1);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgress((Float) animation.getAnimatedValue());
            }
        });
        progressAnimator.addListener(animatorListener);
        Path path = new Path();
        // The path runs from the origin to (1,1) with control points (0,0) and (0.5,0.78), so the
        // reveal starts slowly and speeds up toward the end.
        path.cubicTo(0, 0, 0.5f, 0.78f, 1, 1);
        progressAnimator.setInterpolator(new PathInterpolator(path));
        progressAnimator.setDuration((long) (200));
        progressAnimator.start();
    }

}
