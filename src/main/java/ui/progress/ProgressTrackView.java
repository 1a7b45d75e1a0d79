/*
 * Draws a translucent stroked circle inside a square view of the given size, as the ring behind a
 * twist indicator.
 */
package ui.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/** The faint full ring an indicator moves over. */
public class ProgressTrackView extends View {
    public final int size;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProgressTrackView(Context context, int size) {
        super(context);
        this.size = size;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0x66FFFFFF);
        // The stroke is a twentieth of the size, at least 1: size 40 gives 2, and size 10 gives 1
        // because 10 / 20 is 0.
        paint.setStrokeWidth(Math.max(1, size / 20));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius loses the full stroke width, so the stroke, which is centred on the path,
        // stays inside the view.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f - paint.getStrokeWidth(), paint);
    }
}
