/*
 * Callback receiving a key and a text string together in one call.
 */
package app.jsbridge;

public interface PairCallback {
    void onCallBack(String key, String text);
}
