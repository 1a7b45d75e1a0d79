/*
 * Holds one interaction type. The no-argument constructor leaves the type at 0.
 */
package com.vivo.ad.model;

/** Interaction rules of an ad. */
public class AdInteractionInfo {
    private int type;

    public int getType() {
        return type;
    }

    public AdInteractionInfo(int type) {
        this.type = type;
    }

    public AdInteractionInfo() {
    }
}
