package app.ui.click;

/**
 * Owner of the view and dialog click listeners here; its body is in the native library, not in the
 * source: only the types are named.
 */
public class ViewGroupNode {

    /** Owner of the dialog click listeners. */
    public static class SettingsObserver {
    }
}
