/*
 * Builds a vertical white view in code, with a centred title, a content text and a row of buttons
 * at the bottom. The four text views are handed out through getters, so callers set their texts
 * and behaviour after construction.
 */
package com.vivo.sdkplugin.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The prompts' layout, made in code: a title, a text and one or two buttons below. */
public class PromptLayout extends LinearLayout {

    /**
     * Decides only whether the left button joins the button row; the right button is added in both
     * styles.
     */
    public enum Style {
        DOUBLE_BUTTON, SINGLE_BUTTON
    }

    private final TextView titleView;
    private final TextView contentView;
    private final TextView leftButton;
    private final TextView rightButton;

    public PromptLayout(Context context) {
        this(context, Style.DOUBLE_BUTTON);
    }

    /**
     * The left button is created even for SINGLE_BUTTON but is then never attached, so changes
     * made through getLeftButton do not show.
     */
    public PromptLayout(Context context, Style style) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView);
        contentView = new TextView(context);
        addView(contentView);
        LinearLayout buttons = new LinearLayout(context);
        leftButton = new TextView(context);
        rightButton = new TextView(context);
        if (style != Style.SINGLE_BUTTON) {
            // Zero width with weight 1 makes two buttons split the row equally; a lone right
            // button takes the whole row.
            buttons.addView(leftButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        buttons.addView(rightButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(buttons);
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public TextView getContentView() {
        return contentView;
    }

    public TextView getLeftButton() {
        return leftButton;
    }

    public TextView getRightButton() {
        return rightButton;
    }

    /**
     * Full width and content height, as a new object on each call, for a caller adding this layout
     * to a parent.
     */
    public ViewGroup.LayoutParams getDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
