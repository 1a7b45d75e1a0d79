package com.vivo.mobilead.unified.base.callback;

/** A view that reports clicks on its ad widget. */
public interface AdWidgetClickCallback {
    void setOnADWidgetClickListener(AdWidgetClickListener listener);
}
