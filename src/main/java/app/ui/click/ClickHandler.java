package app.ui.click;

/**
 * Reports the status of an activity or URL the navigation service opens; its body is in the native
 * library, not in the source: only the type and its listener are named.
 */
public class ClickHandler {

    /** Status callbacks; app.service2.ActivityStatusListener implements them natively. */
    public interface ClickListener {

        void OO0o0o(ClickHandler clickHandler);

        void o0OOo0o0(String code, String message);
    }
}
