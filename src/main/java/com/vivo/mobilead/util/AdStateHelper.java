package com.vivo.mobilead.util;

/** Ad state kept per activity; the lifecycle manager releases it when an activity goes. */
public class AdStateHelper {
    public void release() {
    }
}
