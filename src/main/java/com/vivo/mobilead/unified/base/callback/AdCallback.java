package com.vivo.mobilead.unified.base.callback;

/** Callback of an ad controller. */
public interface AdCallback extends AdWidgetClickListener {
}
