/*
 * Callback receiving a long value under a string key.
 */
package app.http;

public interface KeyedValueListener {
    void onValue(String key, long value);
}
