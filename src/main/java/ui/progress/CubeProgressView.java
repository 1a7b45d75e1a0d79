package ui.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/** A square seen turning about its vertical axis with the twist: it narrows as it turns. */
public class CubeProgressView extends TwistProgressView {
    public CubeProgressView(Context context, int size) {
        super(context, size);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = size / 4f * (float) Math.cos(progress * Math.PI / 2);
        canvas.drawRect(size / 2f - half, size / 4f, size / 2f + half, size * 3 / 4f, paint);
    }
}
