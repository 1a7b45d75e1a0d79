/*
 * Frame layout that hands window focus and visibility changes to an optional ViewStatusListener
 * after the framework has handled them; with no listener set it behaves as a plain FrameLayout.
 */
package com.vivo.mobilead.unified.base.mock.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.view.ViewStatusListener;

/** The view of an image ad played as a video; tells its status listener of focus and visibility changes. */
public class AdVideoView extends FrameLayout {
    private ViewStatusListener viewStatusListener;

    public AdVideoView(Context context) {
        super(context);
    }

    public void setViewStatusListener(ViewStatusListener viewStatusListener) {
        this.viewStatusListener = viewStatusListener;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // The listener can be set or replaced at any time; changes that happened before it was set
        // are not replayed.
        if (viewStatusListener != null) {
            viewStatusListener.onWindowFocusChanged(hasWindowFocus);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (viewStatusListener != null) {
            // Reduces the visibility int to a boolean, so INVISIBLE and GONE both report false;
            // the value is that of changedView, which can be this view or an ancestor.
            viewStatusListener.onVisibilityChanged(visibility == VISIBLE);
        }
    }
}
