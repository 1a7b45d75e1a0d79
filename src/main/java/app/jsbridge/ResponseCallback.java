/*
 * Callback receiving a status code, two strings and a map of tagged values.
 */
package app.jsbridge;

import java.util.HashMap;

public interface ResponseCallback {
    void OO0o0o(int code, String message, String body, HashMap<String, Object> tags);
}
