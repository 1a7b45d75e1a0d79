package com.markers;

/**
 * Marker interface of the game activity.
 */
public interface ExtendedMarker {
}
