package com.vivo.mobilead.unified.base.view.listener;

/** Events of an ad view. */
public interface AdVivoViewListener extends AdViewListener {
}
