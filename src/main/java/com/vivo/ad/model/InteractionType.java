package com.vivo.ad.model;

/** The interaction a click came from (0 none). */
public class InteractionType {
    public static boolean isValid(int interactionType) {
        return interactionType > 0;
    }
}
