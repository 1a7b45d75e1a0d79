/*
 * Single-method callback that receives one String message.
 */
package app.jsbridge;

public interface MessageCallback {
    void onResult(String message);
}
