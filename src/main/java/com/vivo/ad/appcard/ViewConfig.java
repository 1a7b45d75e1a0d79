package com.vivo.ad.appcard;

/** Settings of the ad card views. */
public class ViewConfig {
    /** How a card is laid out. */
    public enum CardStyle {
        LANDSCAPE, PORTRAIT
    }

    public static class Constants {
        /** Pixels a card may move and still count as seen in the same place. */
        public static final int DEFAULT_SLOP = 8;
    }
}
