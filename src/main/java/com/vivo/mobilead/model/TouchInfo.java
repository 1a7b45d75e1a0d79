package com.vivo.mobilead.model;

/** Touch points of a click. */
public class TouchInfo {
}
