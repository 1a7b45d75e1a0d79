/*
 * Alignment constants on a -1, 0, 1 scale; the defaults equal LEFT and TOP.
 */
package com.galdavik;

public @interface Alignment {
    /**
     * Fields in an annotation interface are implicitly public, static and final.
     */
    int DEFAULT_X = -1;
    int DEFAULT_y = 1;
    int LEFT = -1;
    int RIGHT = 1;
    int TOP = 1;
    int BOTTOM = -1;
    int CENTER = 0;
}
