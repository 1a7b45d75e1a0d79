package com.qq.e.dl.bridge;

import org.json.JSONObject;

/**
 * Takes a named event with its data.
 */
public interface OO0o0o_2 {
    void a(String eventName, JSONObject data);
}
