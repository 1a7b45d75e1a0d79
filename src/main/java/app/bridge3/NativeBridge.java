package app.bridge3;

import app.hooks.ViewCallback;

/**
 * The ViewCallback service that com.evvalin.NativeRegistry registers.
 */
public class NativeBridge implements ViewCallback {
}
