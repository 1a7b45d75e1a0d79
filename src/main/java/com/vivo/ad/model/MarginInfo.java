/*
 * Stores four edge margins as floats and the unit string they are measured in. Each value has its
 * own setter, and nothing here converts between units.
 */
package com.vivo.ad.model;

/** Margins of a template node and their unit. */
public class MarginInfo {
    private float left;
    private float top;
    private float right;
    private float bottom;
    private String unit;

    public void setLeft(float left) {
        this.left = left;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public void setRight(float right) {
        this.right = right;
    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
