package com.vivo.mobilead.unified.base.view.listener;

/** Marks a view that takes view events. */
public interface ViewEventListener {
}
