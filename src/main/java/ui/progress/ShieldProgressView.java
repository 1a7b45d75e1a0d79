/*
 * Draws a horizontal line with a single barb at each end, the two barbs slanting opposite ways.
 * The whole figure turns about the centre by progress times 90 degrees.
 */
package ui.progress;

import android.content.Context;
import android.graphics.Canvas;

/** Two arrows that turn with the twist, up to a quarter turn. */
public class ShieldProgressView extends TwistProgressView {
    public ShieldProgressView(Context context, int size) {
        super(context, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Progress 1 turns it a quarter turn clockwise and -1 a quarter turn back. The rotation
        // applies to the three lines drawn after it.
        canvas.rotate(90 * progress, size / 2f, size / 2f);
        canvas.drawLine(size / 4f, size / 2f, size * 3 / 4f, size / 2f, paint);
        canvas.drawLine(size / 4f, size / 2f, size / 3f, size * 5 / 12f, paint);
        canvas.drawLine(size * 3 / 4f, size / 2f, size * 2 / 3f, size * 7 / 12f, paint);
    }
}
