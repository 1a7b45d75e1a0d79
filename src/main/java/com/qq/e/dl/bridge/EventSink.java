/*
 * Receives a named event with a JSON payload for the view tree.
 */
package com.qq.e.dl.bridge;

import org.json.JSONObject;

public interface EventSink {
    void sendEvent(String name, JSONObject data);
}
