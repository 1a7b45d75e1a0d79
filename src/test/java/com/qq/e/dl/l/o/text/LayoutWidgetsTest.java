/*
 * Robolectric tests for layout widgets driven by attribute maps: a text view whose width comes
 * from a node attribute, a draw-hook layout whose width follows its height by a ratio, and a GIF
 * view that scales its frame to fill its bounds. Each view is wired to a node, attributes are put
 * as BoundValues and applied, then the view is measured, laid out and drawn. Draws are recorded
 * through CanvasDecorator rules into the shared drawn list, which checks that each decorator runs
 * before and after drawing at the view's size.
 */
package com.qq.e.dl.l.o.text;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import app.adapter.ViewHolder;
import app.delegate.ComponentNode;
import app.delegate.Nodes;
import app.delegate.ViewNode;
import com.qq.e.dl.l.o.gif.GifImageView;
import com.qq.e.dl.l.o.gif.ImageLayerBase;
import com.qq.e.dl.view.DrawHookLayout;
import decor.CanvasDecorator;
import decor.CanvasDecoratorGroup;
import expression.BoundValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LayoutWidgetsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shared by both views in the first test, so its final assertion sees the draws of the text
     * view and then of the hook layout.
     */
    private final List<String> drawn = new ArrayList<>();

    /**
     * Adds a style rule that logs each draw's size before and after, so the test can confirm that
     * draws pass through the node's decorators.
     */
    private void recordDraws(ViewNode node) {
        node.addStyleRule(new CanvasDecorator() {
            public void beforeDraw(Canvas c, int w, int h) { drawn.add("before " + w + "x" + h); }
            public void afterDraw(Canvas c, int w, int h) { drawn.add("after " + w + "x" + h); }
        });
    }

    private static void measureAndLayout(View view, int width, int height) {
        // Width is only bounded (AT_MOST), so the view may choose a smaller one; height is fixed.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    @Test
    public void textAndDrawHookLayoutMeasureAndDrawFromAttributes() {
        SpacingTextView text = new SpacingTextView(context);
        DefaultStyle textNode = Nodes.wire(new DefaultStyle(), text, new TextSizeAdjuster());
        text.setStyle(textNode);
        // Attribute "10" set to 50 gives the text view a width of 50, even though thirty words
        // would take far more of the 400 allowed.
        textNode.attributes.put("10", new BoundValue(50));
        textNode.applyAttributes();
        // Cleared before measuring so the applied attributes, not an earlier layout, decide the
        // size.
        textNode.clearLayoutState();
        text.setText("word ".repeat(30));
        measureAndLayout(text, 400, 60);
        assertEquals(50, text.getMeasuredWidth());
        // A background colour set on the view is expected to reach the node's
        // CanvasDecoratorGroup.
        text.setBackgroundColor(Color.BLUE);
        assertEquals(Color.BLUE, ((CanvasDecoratorGroup) textNode.getStyleRules()).backgroundColor);
        recordDraws(textNode);
        text.draw(new Canvas(Bitmap.createBitmap(50, 60, Bitmap.Config.ARGB_8888)));

        // width 0 with ratio 2: the width follows the height
        DrawHookLayout hook = new DrawHookLayout(context);
        ViewNode hookNode = Nodes.wire(new ComponentNode() {}, hook, new ViewHolder<View>());
        hook.setDrawDelegate(hookNode);
        // Width 0, height 50 and a ratio of 2 under "7": the measured width becomes 50 × 2 = 100.
        hookNode.attributes.put("1", new BoundValue(0));
        hookNode.attributes.put("2", new BoundValue(50));
        hookNode.attributes.put("7", new BoundValue(2));
        hookNode.applyAttributes();
        hook.setLayoutParams(new FrameLayout.LayoutParams(0, 50));
        measureAndLayout(hook, 400, 50);
        assertEquals(100, hook.getMeasuredWidth());
        recordDraws(hookNode);
        // The bitmaps match each view's size, and the log shows the decorators saw 50x60 and then
        // 100x50.
        hook.draw(new Canvas(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)));
        assertEquals("[before 50x60, after 50x60, before 100x50, after 100x50]", drawn.toString());
    }

    @Test
    public void gifViewFillsItsBoundsWithTheFirstFrame() {
        GifImageView gif = new GifImageView(context);
        ImageLayerBase node = Nodes.wire(new ImageLayerBase() {
            public void setScaleType(int scaleType) {}
            public void applyMatrix(float[] matrix) {}
            public void applyPending(Object value) {}
        }, gif, new ViewHolder<View>());
        gif.setStyle(node);
        // The 3 bound to "93" makes the 100×100 frame cover the 100×200 view: the scale is
        // max(100/100, 200/100) = 2, giving 200×200, and centring it horizontally puts its left
        // edge at (100 − 200) / 2 = −50.
        node.bindProperty("93", new BoundValue(3));
        gif.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        gif.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        gif.layout(0, 0, 100, 200);
        gif.draw(new Canvas(Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888)));
        assertEquals(new Rect(-50, 0, 150, 200), gif.getDrawable().getBounds());
    }
}
