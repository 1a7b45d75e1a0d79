package decor;

import android.graphics.Canvas;

/**
 * Draws around a node's view: beforeDraw runs under its content, afterDraw over it, both with the
 * view's width and height.
 */
public class CanvasDecorator {
    public void beforeDraw(Canvas canvas, int width, int height) {
    }

    public void afterDraw(Canvas canvas, int width, int height) {
    }
}
