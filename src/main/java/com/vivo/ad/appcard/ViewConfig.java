package com.vivo.ad.appcard;

/** Settings of the ad card views. */
public class ViewConfig {
    /** How a card is laid out. */
    public enum CardStyle {
        LANDSCAPE, PORTRAIT
    }
}
