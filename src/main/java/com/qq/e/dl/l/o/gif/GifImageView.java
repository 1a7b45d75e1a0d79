/*
 * Shows either an animated Movie or a static bitmap, with drawing, measuring, visibility and
 * background colour tied to an ImageLayerBase style node. setMovie resets playback and switches to
 * a software layer. onDraw then goes to drawMovie, which picks the frame from elapsed uptime
 * modulo the duration, scales the canvas and invalidates to keep animating. Without a movie,
 * updateDrawableBounds adjusts the drawable for aspect fill before the normal ImageView draw.
 * setStyle must run before the view is measured or given a background colour, since those calls
 * use the style without a null check.
 */
package com.qq.e.dl.l.o.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.NinePatch;
import android.graphics.drawable.NinePatchDrawable;
import android.os.SystemClock;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import app.adapter.LayoutItem;

import app.delegate.ViewNode;

import decor.CanvasDecorator;

public class GifImageView extends ImageView {
    protected Movie movie;
    protected int movieWidth;
    protected int movieHeight;

    private long startTime;            // 动画启动时刻
    private ImageLayerBase style;

    /**
     * -1 means not yet computed; drawMovie computes it once on the first frame and setMovie resets
     * it, so a resize after that keeps the old value.
     */
    private float scale = -1f;                        // 比例
    /**
     * Kept in unscaled movie units because it is passed to movie.draw after canvas.scale.
     */
    private float offsetX = 0;                        // 顶点X坐标

    public GifImageView(Context context) {
        super(context);
    }

    /**
     * Only scale type 3 is handled, and it needs known movie and view sizes; otherwise the
     * drawable keeps its bounds.
     */
    private void updateDrawableBounds(Canvas canvas) {
        if (movieWidth <= 0 || movieHeight <= 0 || style == null) {
            return;
        }
        int viewHeight = getHeight();
        int viewWidth = getWidth();
        if (viewHeight <= 0 || viewWidth <= 0) {
            return;
        }

        // 3: aspect fill
        if (style.getScaleType() != 3) {
            return;
        }

        double vh = Double.valueOf(viewHeight);
        vh /= viewWidth;
        double mh = Double.valueOf(movieHeight);
        mh /= movieWidth;
        // Example: view 100x200 (ratio 2) and movie 100x100 (ratio 1) take the else branch: w =
        // 200, x = 50, bounds -50..150, so both sides are cropped equally. When the view is
        // relatively wider, the width is filled, the top is aligned and the bottom may overflow.
        if (vh <= mh) {
            int h = viewWidth * movieHeight / movieWidth;

            getDrawable().setBounds(0, 0,
                    viewWidth, h);
        } else {
            int w = viewHeight * movieWidth / movieHeight;
            int x = (w - viewWidth) / 2;

            getDrawable().setBounds(-x, 0,
                    viewWidth + x, viewHeight);
        }

    }

    private void drawMovie(Canvas canvas) {
        long now = SystemClock.uptimeMillis();

        // 0 marks that no frame has been drawn yet, so playback starts from the first drawn frame.
        if (startTime == 0) {
            startTime = now;
        }

        int duration = movie.duration();
        // A zero duration would make the modulo below divide by zero, so a 1000 ms loop is used
        // instead.
        if (duration == 0) {
            duration = 1000;
        }

        int viewW = getWidth();
        int viewH = getHeight();
        // Example: 2500 ms elapsed with a 1000 ms duration gives frame time 500.
        int relTime = (int) ((now - startTime) % duration);

        movie.setTime(relTime);

        if (scale < 0) {
            // A relatively shorter view scales to the view width, for example view 200x100 and
            // movie 100x100 give scale 2, and the height overflows.
            if (viewH / (float) viewW < movieHeight / (float) movieWidth) {
                scale = (float) viewW / movieWidth;
            } else {
                scale = (float) viewH / movieHeight;
                // 3: aspect fill
                if (style != null && style.getScaleType() == 3) {
                    // Centres the overflow: view 100x200 and movie 100x100 give scale 2 and a
                    // scaled width of 200, so offsetX = -(100/2)/2 = -25, which is -50 pixels
                    // after scaling.
                    offsetX = -((movieWidth * scale - viewW) / 2) / scale;
                }
            }
        }
        // save/restore keeps the scale from affecting the style's afterDraw decorations.
        canvas.save();
        canvas.scale(scale, scale);
        movie.draw(canvas, offsetX, 0);
        canvas.restore();
        // Requests the next frame, so a movie redraws continuously while the view is drawn.
        invalidate();
    }

    public void setMovie(Movie channel) {
        this.movie = channel;
        // Resetting these makes the next drawMovie recompute the fit for the new movie and restart
        // at time 0. A null movie only resets them and leaves the old dimensions.
        scale = -1f;
        offsetX = 0;
        startTime = 0;
        if (movie != null) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            movieWidth = movie.width();
            movieHeight = movie.height();
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The same width and height go to beforeDraw and afterDraw, around both drawing paths.
        CanvasDecorator styleRules = style == null ? null : style.getStyleRules();

        int width = 0;
        int height = 0;
        if (styleRules != null) {
            width = getWidth();
            height = getHeight();
            styleRules.beforeDraw(canvas, width, height);
        }


        if (movie == null) {
            updateDrawableBounds(canvas);
            super.onDraw(canvas);
        } else {
            drawMovie(canvas);
        }

        if (styleRules != null) {
            styleRules.afterDraw(canvas, width, height);

        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LayoutItem<?> layoutState = style.getLayoutState();
        // measure2 supplies adjusted specs for the normal measure. A non-null computeAspectSpecs
        // result then overrides the measured size with the sizes in its specs.
        Pair value = layoutState.measure2(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure((Integer) value.first, (Integer) value.second);

        Pair spec = layoutState.computeAspectSpecs(widthMeasureSpec, heightMeasureSpec);
        if (spec != null) {
            super.setMeasuredDimension(View.MeasureSpec.getSize((Integer) spec.first), View.MeasureSpec.getSize((Integer) spec.second));

        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        ViewNode s = style;
        if (s != null) {
            s.updateVisibility(changedView, visibility);
        }
    }

    public void setStyle(ViewNode style) {
        // A ViewNode that is not an ImageLayerBase throws ClassCastException here.
        this.style = (ImageLayerBase) style;
    }

    @Override
    public void setBackgroundColor(int color) {
        // The colour goes to the style node and is not set as the view's own background.
        style.updateStyleInt(color);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // A null bitmap is ignored, and the current image and sizes stay.
        if (bm == null) {
            return;
        }
        byte[] npChunk = bm.getNinePatchChunk();
        // A valid nine-patch chunk is drawn as a NinePatchDrawable so its stretch areas are kept.
        if (npChunk != null && NinePatch.isNinePatchChunk(npChunk)) {
            super.setImageDrawable(new NinePatchDrawable(bm, npChunk, null, null));
        } else {
            super.setImageBitmap(bm);
        }

        // The bitmap size goes into the movie fields so updateDrawableBounds can use it for aspect
        // fill.
        movieWidth = bm.getWidth();
        movieHeight = bm.getHeight();
    }


}
