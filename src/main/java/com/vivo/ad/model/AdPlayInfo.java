/*
 * Holds an area as left, top, width and height floats read through getters. Density and an x, y
 * point are set separately through their own setters.
 */
package com.vivo.ad.model;

/** Area of a creative where play and slide take effect. */
public class AdPlayInfo {
    private float left;
    private float top;
    private float width;
    private float height;
    private float density;
    private float x;
    private float y;

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setDensity(float density) {
        this.density = density;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }
}
