package com.vivo.mobilead.unified.nativead;

/**
 * The view of a native express ad.
 */
public class VivoNativeExpressView {
}
