package com.vivo.mobilead.unified.base.view;

/** Window focus and visibility of a view. */
public interface ViewStatusListener {
    void onWindowFocusChanged(boolean hasFocus);

    void onVisibilityChanged(boolean visible);
}
