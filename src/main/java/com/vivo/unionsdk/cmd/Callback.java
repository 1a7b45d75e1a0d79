package com.vivo.unionsdk.cmd;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** A command the client app sends to the game: its code, its JSON parameters and what it does. */
public abstract class Callback {
    private final int code;
    private final Map<String, String> params = new HashMap<>();

    public Callback(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getParam(String key) {
        return params.get(key);
    }

    /** Reads the command's JSON parameters. */
    public void parse(String content) throws Exception {
        JSONObject json = new JSONObject(content);
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            params.put(key, json.optString(key));
        }
    }

    public abstract void doExec(Context context, boolean isForeground);
}
