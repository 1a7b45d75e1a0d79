/*
 * Single-method callback handing one String result to its implementer.
 */
package app.jsbridge;

public interface EventCallback {
    void onResult(String result);
}
