/*
 * Holds an immutable x and y pair, set once at construction and read through the two getters.
 */
package com.vivo.mobilead.unified.base.view.dialog.model;

/** Where a dialog button was touched. */
public class ClickPoint {
    private final int x;
    private final int y;

    public ClickPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
