package com.vivo.mobilead.unified.base.view;

import android.content.Context;

/** The reward view's container for a template ad; the action bar may stand at its top. */
public class TemplateContainerView extends DefaultContainerView {
    private final boolean actionOnTop;

    public TemplateContainerView(Context context, boolean actionOnTop) {
        super(context);
        this.actionOnTop = actionOnTop;
    }

    public boolean isActionOnTop() {
        return actionOnTop;
    }
}
