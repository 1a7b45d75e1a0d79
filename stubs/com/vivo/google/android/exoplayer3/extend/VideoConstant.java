package com.vivo.google.android.exoplayer3.extend;

/** Stand-in for the maker's repackaged video player's constants: the kinds of player. */
public final class VideoConstant {
    private VideoConstant() {
    }

    public enum PlayerType {
        ANDROID
    }
}
