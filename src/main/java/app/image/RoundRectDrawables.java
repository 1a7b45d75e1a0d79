/*
 * Builds filled ShapeDrawables with per-corner or uniform rounded corners and a given color and
 * alpha.
 */
package app.image;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

public class RoundRectDrawables {
    public static ShapeDrawable createRoundRect(float topLeft, float topRight, float bottomRight, float bottomLeft, int color, int alpha) {
        // RoundRectShape takes x and y radius pairs clockwise from the top-left corner; null inset
        // and inner radii give a solid shape.
        final ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft}, null, null));
        shapeDrawable.getPaint().setColor(color);
        // Alpha is set after color because setColor also sets alpha from the color's top byte; for
        // example, color 0xFF00FF00 with alpha 128 gives half-transparent green.
        shapeDrawable.getPaint().setAlpha(alpha);
        return shapeDrawable;
    }


    public static ShapeDrawable createUniformRoundRect(float radius, int color, int alpha) {
        return createRoundRect(radius, radius, radius, radius, color, alpha);
    }
}
