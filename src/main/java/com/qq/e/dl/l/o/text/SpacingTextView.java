/*
 * A TextView bound to a ViewNode style that wraps drawing in the style's canvas decorations and
 * takes its measure specs from the style's layout state. When the platform throws
 * IndexOutOfBoundsException, setText retries with spaces put around spans that change text
 * metrics, and setTypeface swallows that exception. The constructor turns on anti-aliasing and
 * turns off font padding.
 */
package com.qq.e.dl.l.o.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.MetricAffectingSpan;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import app.adapter.LayoutItem;

import app.delegate.ViewNode;

import decor.CanvasDecorator;

class SpacingTextView extends TextView {

    private ViewNode style;

    public SpacingTextView(Context context) {
        super(context);
        getPaint().setAntiAlias(true);
        setIncludeFontPadding(false);
    }

    /**
     * Non-Spanned text is not set at all here. For each MetricAffectingSpan, a space goes before
     * and after it unless one is already there. Example: "aXb" with a span on X becomes "a X b".
     */
    private void fixSpanSpacing(CharSequence text, BufferType type) {
        if (text instanceof Spanned) {
            Spanned spanned = (Spanned) text;
            SpannableStringBuilder newText = new SpannableStringBuilder(spanned);
            int length = spanned.length();
            MetricAffectingSpan[] spans = spanned.getSpans(0, length, MetricAffectingSpan.class);
            if (spans != null && spans.length > 0) {
                for (MetricAffectingSpan span : spans) {
                    // Positions are read from newText, not spanned, because each insert shifts
                    // later text.
                    int start = newText.getSpanStart(span);
                    if (needsSpaceAt(newText, start - 1)) {
                        newText.insert(start, " ");
                    }
                    int end = newText.getSpanEnd(span);
                    if (needsSpaceAt(newText, end)) {
                        newText.insert(end, " ");
                    }
                }
            }
            // Calling super skips this class's catch, so a second IndexOutOfBoundsException
            // reaches the caller.
            super.setText(newText, type); // no recursive loop here
        }
    }

    private boolean needsSpaceAt(CharSequence text, int location) {
        // Positions outside the text count as needing a space, so a span at the start or end gets
        // a space at that edge too.
        if (location < 0 || location >= text.length()) {
            return true;
        }

        return text.charAt(location) != ' ';
    }

    public void setStyle(ViewNode style) {
        this.style = style;
    }

    @Override
    public void draw(Canvas canvas) {
        // Overriding draw, not onDraw, puts the decorations around the whole draw pass, background
        // included.
        CanvasDecorator styleRules = style == null ? null : style.getStyleRules();

        int width = 0;
        int height = 0;

        if (styleRules != null) {
            width = getWidth();
            height = getHeight();
            styleRules.beforeDraw(canvas, width, height);
        }


        super.draw(canvas);

        if (styleRules != null) {
            styleRules.afterDraw(canvas, width, height);

        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The style must be set before measuring. measure2 adjusts the specs, and a non-null
        // aspect result overrides the measured size.
        LayoutItem<?> layoutState = style.getLayoutState();
        Pair value = layoutState.measure2(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure((Integer) value.first, (Integer) value.second);

        Pair spec = layoutState.computeAspectSpecs(widthMeasureSpec, heightMeasureSpec);
        if (spec != null) {
            super.setMeasuredDimension(View.MeasureSpec.getSize((Integer) spec.first), View.MeasureSpec.getSize((Integer) spec.second));

        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        ViewNode s = style;
        if (s != null) {
            s.updateVisibility(changedView, visibility);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // The colour goes to the style node and is not set as the view background. The style must
        // already be set.
        style.updateStyleInt(color);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        try {
            super.setText(text, type);
        } catch (IndexOutOfBoundsException e) {
            // Only the span-spacing retry runs; other exceptions pass through unchanged.
            this.fixSpanSpacing(text, type);
        }
    }

    @Override
    public void setTypeface(Typeface tf) {
        try {
            super.setTypeface(tf);
        } catch (IndexOutOfBoundsException e) {
            // ignored
        }
    }
}
