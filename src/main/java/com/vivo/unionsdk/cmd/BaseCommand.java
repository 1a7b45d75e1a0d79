/*
 * Holds a numeric key and a string map that subclasses fill, and renders them as the key's text
 * plus a JSON object.
 */
package com.vivo.unionsdk.cmd;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** A command to the client app: its key and its arguments as JSON. */
public class BaseCommand {
    private final int commandKey;
    protected final Map<String, String> params = new HashMap<>();

    public BaseCommand(int commandKey) {
        this.commandKey = commandKey;
    }

    public String getCommandKey() {
        return String.valueOf(commandKey);
    }

    public String getJsonArg() {
        return new JSONObject(params).toString();
    }

    /**
     * Values are stored as their String.valueOf text, so 5 is sent as "5"; null stays null.
     */
    protected void put(String key, Object value) {
        params.put(key, value == null ? null : String.valueOf(value));
    }

    @Override
    public String toString() {
        return getCommandKey() + getJsonArg();
    }
}
