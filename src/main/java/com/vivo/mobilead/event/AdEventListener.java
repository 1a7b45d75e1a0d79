package com.vivo.mobilead.event;

/** Marks a view that takes ad events. */
public interface AdEventListener {
}
