/*
 * A view that clips everything it draws to a rounded rectangle matching its measured size, and
 * passes its own clicks to an optional ad-widget listener along with touch coordinates. The corner
 * radii are stored as eight floats. The constructor fills them from a default, and either
 * setRadius overload replaces them. requestLayout then leads to a new pass, and each draw rebuilds
 * the clip path from the current size and radii.
 */
package com.vivo.mobilead.unified.interstitial.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.mobilead.config.AdBaseView2;
import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickCallback;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

public class RoundCornerView extends AdBaseView2 implements View.OnClickListener, AdWidgetClickCallback {
    private int radius = 5;
    protected AdWidgetClickListener clickListener;
    /**
     * Holds an x and a y radius for each corner, in the order Path.addRoundRect reads them:
     * top-left, top-right, bottom-right, bottom-left.
     */
    private float[] radii ;
    private Path clipPath;
    private RectF bounds;

    public RoundCornerView(Context context) {
        this(context, null);
    }

    public RoundCornerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default radius of 5 fills all eight slots, so every corner is the same circular arc.
        radii = new float[]{radius,radius,radius,radius, radius,radius,radius,radius};
        clipPath = new Path();
        bounds = new RectF();
        setBackground(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setRadius(int raidus) {
        radius =raidus;
        // An int radius r becomes r in all eight slots. The array overload stores its argument as
        // given, and addRoundRect needs at least eight values in it.
        radii = new float[]{radius,radius,radius,radius, radius,radius,radius,radius};
        requestLayout();
    }

    public void setRadius(float[] raidus) {
        radii =raidus;
        requestLayout();
    }


    @Override
    public void draw(Canvas canvas) {
        // The bounds and path are rebuilt from the measured size on every draw, so a size or
        // radius change needs no extra bookkeeping. For example, a 200 by 100 view with radius 5
        // gets a rectangle from (0,0) to (200,100) with 5-pixel corners.
        bounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radii, Path.Direction.CCW);
        canvas.save();
        // Clipping before super.draw cuts the background, the content and any children at the
        // rounded edge.
        canvas.clipPath(clipPath);
        super.draw(canvas);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a click does nothing here.
        if (clickListener != null) {
            AdClickData adClickData = new AdClickData();
            // mRawX, mRawY, mX and mY are inherited from AdBaseView2. Any Throwable here is
            // swallowed, and the listener still receives the AdClickData created just above.
            try {
                adClickData = AdClickData.create(
                        mRawX, mRawY,
                        mX, mY,
                        false, ((AdModel.Extra) null).value);
                adClickData.setView(v);
            } catch (Throwable e) {
            }
            clickListener.onWidgetClick(v, adClickData);
        }
    }

    @Override
    public void setOnADWidgetClickListener(AdWidgetClickListener adWidgetClickListener) {
        // A null listener also detaches this view as click handler and makes it non-clickable. A
        // non-null one makes it clickable, because setOnClickListener does that.
        this.clickListener = adWidgetClickListener;

        if (clickListener == null) {
            setOnClickListener(null);
            setClickable(false);
        } else {
            setOnClickListener(this);
        }
    }
}
