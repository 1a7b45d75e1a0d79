package com.vivo.mobilead.unified.exitFloat;

/** Whether the exit float ad may show; the server can switch it off. */
public class ExitFloatManager {
    private static final ExitFloatManager instance = new ExitFloatManager();
    private volatile boolean enabled = true;

    public static ExitFloatManager getInstance() {
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
