package ui.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/** An arc from the top, swept by the progress: clockwise for a twist to the right. */
public class RingProgressView extends TwistProgressView {
    public RingProgressView(Context context, int size) {
        super(context, size);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        canvas.drawArc(new RectF(inset, inset, size - inset, size - inset), -90, 360 * progress, false, paint);
    }
}
