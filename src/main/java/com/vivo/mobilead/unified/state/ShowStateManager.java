/*
 * A single process-wide flag on one shared instance; setShowing and reset write it and isShowing
 * reads it.
 */
package com.vivo.mobilead.unified.state;

/** Whether a full-screen ad is showing now. */
public class ShowStateManager {
    private static final ShowStateManager instance = new ShowStateManager();
    private boolean showing;

    public static ShowStateManager getInstance() {
        return instance;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public boolean isShowing() {
        return showing;
    }

    public void reset() {
        // Same effect as setShowing(false).
        showing = false;
    }
}
