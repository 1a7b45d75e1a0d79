/*
 * Draws a node's own style around its content and runs the added decorators inside it. beforeDraw
 * fills the inset, rounded outline with the gradient or background colour, then saves the canvas,
 * clips to the outline when radii are set, and calls each decorator's beforeDraw. afterDraw calls
 * each decorator's afterDraw, restores the saved canvas, then strokes the border over everything.
 * The two calls must come in pairs, since saveCount carries the save from one to the other. The
 * setters only store a value and report a change; they do not redraw.
 */
package decor;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import expression.CommandArgs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A node's own style (background colour or gradient, corner radii, border, background insets)
 * and the decorators added to it. Each setter answers whether the style changed.
 */
public class CanvasDecoratorGroup extends CanvasDecorator {
    public final List<CanvasDecorator> decorators = new ArrayList<>();
    public int backgroundColor;
    public int[] gradientColors;
    public int borderColor;
    public int borderWidth;
    /** Corner radii: one for all corners, or top-left, top-right, bottom-right, bottom-left. */
    public int[] radii;
    /** Insets of the background: left, top, right, bottom. */
    public int[] insets;
    /**
     * One paint serves both the fill and the border stroke, so style, shader and colour are set
     * again before each use.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no save is open; beforeDraw sets it and afterDraw restores to it and clears it.
     */
    private int saveCount = -1;

    /** Whether it draws anything: a background, a gradient, a border or added decorators. */
    public boolean isEnabled() {
        return backgroundColor != 0 || gradientColors != null || borderWidth > 0 || !decorators.isEmpty();
    }

    public void add(CanvasDecorator decorator) {
        decorators.add(decorator);
    }

    public boolean setStyleInt(int color) {
        if (backgroundColor == color) return false;
        backgroundColor = color;
        return true;
    }

    /**
     * Each colour goes through CommandArgs.intValue, so numbers and "#rrggbb" strings both work; a
     * single colour is stored but never drawn as a gradient, which needs two.
     */
    public boolean setStyleValues(Object[] colors) {
        int[] next = new int[colors.length];
        for (int i = 0; i < next.length; i++) {
            next[i] = new CommandArgs(colors[i]).intValue();
        }
        if (Arrays.equals(gradientColors, next)) return false;
        gradientColors = next;
        return true;
    }

    public boolean setStyleValue(int color) {
        if (borderColor == color) return false;
        borderColor = color;
        return true;
    }

    public boolean setStyleFlag(int width) {
        if (borderWidth == width) return false;
        borderWidth = width;
        return true;
    }

    public boolean setStyleArray(int[] radii) {
        // The array is stored by reference, and Arrays.equals compares contents, so changing it in
        // place and passing it again reports no change.
        if (Arrays.equals(this.radii, radii)) return false;
        this.radii = radii;
        return true;
    }

    public boolean setLayout(int[] insets) {
        if (Arrays.equals(this.insets, insets)) return false;
        this.insets = insets;
        return true;
    }

    private Path outline(int width, int height) {
        RectF rect = new RectF(0, 0, width, height);
        // Insets apply only when there are exactly four; for width 100, height 100 and insets [10,
        // 5, 10, 5] the rect is 10,5 to 90,95.
        if (insets != null && insets.length == 4) {
            rect.set(insets[0], insets[1], width - insets[2], height - insets[3]);
        }
        float[] corners = new float[8];
        // Eight floats hold an x and a y radius per corner; with four radii, i / 2 gives each
        // corner its own radius, so [8, 0, 8, 0] gives 8,8,0,0,8,8,0,0; any other length uses the
        // first radius everywhere, and no radii leaves a plain rectangle.
        for (int i = 0; radii != null && radii.length > 0 && i < 8; i++) {
            corners[i] = radii[radii.length == 4 ? i / 2 : 0];
        }
        Path path = new Path();
        path.addRoundRect(rect, corners, Path.Direction.CW);
        return path;
    }

    @Override
    public void beforeDraw(Canvas canvas, int width, int height) {
        Path path = outline(width, height);
        paint.setStyle(Paint.Style.FILL);
        // The gradient runs left to right across the full width, not the inset rect.
        paint.setShader(gradientColors != null && gradientColors.length > 1
                ? new LinearGradient(0, 0, width, 0, gradientColors, null, Shader.TileMode.CLAMP) : null);
        // With a shader the colour is opaque black, because the paint's alpha also scales the
        // shader's colours.
        paint.setColor(paint.getShader() != null ? 0xFF000000 : backgroundColor);
        if (paint.getShader() != null || backgroundColor != 0) {
            canvas.drawPath(path, paint);
        }
        paint.setShader(null);
        // The canvas is saved even without radii, so afterDraw always has a count to restore.
        saveCount = canvas.save();
        if (radii != null) {
            canvas.clipPath(path);
        }
        for (CanvasDecorator decorator : decorators) {
            decorator.beforeDraw(canvas, width, height);
        }
    }

    @Override
    public void afterDraw(Canvas canvas, int width, int height) {
        for (CanvasDecorator decorator : decorators) {
            decorator.afterDraw(canvas, width, height);
        }
        // Restoring before the border lets the whole stroke show instead of the clipped half
        // outside the outline.
        if (saveCount >= 0) {
            canvas.restoreToCount(saveCount);
            saveCount = -1;
        }
        if (borderWidth > 0 && borderColor != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            // The stroke is centred on the outline, so half of borderWidth falls outside the inset
            // rect.
            canvas.drawPath(outline(width, height), paint);
        }
    }
}
