package com.vivo.mobilead.nnative.viewcallback;

/** Marks an ad view of the native ad's view kind 8. */
public interface S8View {
}
