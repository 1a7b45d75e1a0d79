/*
 * Shows a dialog whose content is a PromptLayout with a title, a content text and left and right
 * buttons, and which a touch outside does not close. The constructor runs a fixed order: store the
 * context, let initLayout build the layout and assign contentLayout, pull the four child views
 * from it in bindViews, then clear a background. Subclasses that override initLayout must assign
 * contentLayout, or the views stay null and the HTML setters do nothing. The public actionTaken
 * flag lets subclass click handlers ignore repeat taps until resetActionTaken clears it.
 */
package com.vivo.sdkplugin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import static app.crypto.StringDecoder.decode;

/**
 * 带标题、内容和左右按钮的基础弹窗
 */
public class BaseDialog extends Dialog {
    public Context context;
    /**
     * Set by subclass click handlers to block repeat taps and cleared only by resetActionTaken.
     */
    public boolean actionTaken = false;
    public PromptLayout contentLayout;
    private TextView titleView, rightButton, contentView, leftButton;

    public BaseDialog(Context context) {
        super(context);
        // Stored before initLayout because overrides of initLayout read this field while the
        // subclass constructor has not yet run.
        this.context = context;
        setCanceledOnTouchOutside(false);
        // Must come before bindViews, since initLayout is what assigns contentLayout.
        initLayout();
        bindViews();
        clearBackground();
    }
    
    private void bindViews() {
        if (contentLayout != null) {
            titleView = contentLayout.getTitleTextView();
            contentView = contentLayout.getContentView();
            leftButton = contentLayout.getLeftButton();
            rightButton = contentLayout.getRightButton();
        }
    }

    private void clearBackground() {
        try{
            // The view is found by a resource name given with no type or package; any failure,
            // including a missing view, is caught so construction still finishes.
            findViewById(getContext().getResources().getIdentifier(decode(new byte[]{}, 204), null, null)).setBackgroundColor(0);
        } catch (Exception e) {
            // ignore
        }
    }

    public void initLayout() {
        // A transparent window lets only the PromptLayout draw.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        PromptLayout title = new PromptLayout(context);
        setContentView(title, title.getDefaultLayoutParams());
        contentLayout = title;
    }

    public void resetActionTaken() {
        actionTaken = false;
    }

    public Context getOwnerContext() {
        return context;
    }

    /**
     * Parsed as HTML, and ignored when no title view was bound.
     */
    public void setTitleHtml(String title) {
        if (titleView != null) {
            titleView.setText(Html.fromHtml(title));
        }
    }

    public void setContentHtml(String str) {
        if (contentView != null) {
            contentView.setText(Html.fromHtml(str));
        }
    }

    /**
     * Returns the button so a caller can attach its click listener in the same chain.
     */
    public TextView setLeftButtonText(String str) {
        leftButton.setText(str);
        return leftButton;
    }

    public TextView setRightButtonText(String str) {
        rightButton.setText(str);
        return rightButton;
    }

    /**
     * Returns the bound content TextView, or null when none was bound.
     */
    public View getContentView() {
        return contentView;
    }
}
