package ui.progress;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

/** A square indicator of the given size that redraws with each twist progress. */
public abstract class TwistProgressView extends View implements TwistIndicator {
    public final int size;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float progress;

    public TwistProgressView(Context context, int size) {
        super(context);
        this.size = size;
        paint.setColor(0xFFFFFFFF);
        paint.setStrokeWidth(Math.max(1, size / 20));
    }

    @Override
    public void onTwist(float progress) {
        this.progress = progress;
        invalidate();
    }
}
