package com.vivo.mobilead.lifecycle;

/** Marks a view that follows the ad's lifecycle. */
public interface AdLifecycle {
}
