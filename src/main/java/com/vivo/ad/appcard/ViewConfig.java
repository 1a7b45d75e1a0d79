package com.vivo.ad.appcard;

/** Settings of the app cards. */
public class ViewConfig {
    public static class Constants {
        /** Pixels a card may move and still count as seen in the same place. */
        public static final int DEFAULT_SLOP = 8;
    }
}
