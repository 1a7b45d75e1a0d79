package com.vivo.unionsdk.cmd;

import com.vivo.sdkplugin.message.PushMessage;

/** Gives the client app the login kept for the game, and its parent login. */
public class RestoreLoginStateCommand extends BaseCommand {

    public RestoreLoginStateCommand() {
        super(20017);
    }

    public void setCommandPrams(PushMessage message) {
        params.putAll(message.toMap());
    }

    public void addParentParam(PushMessage parent) {
        put("parent", new org.json.JSONObject(parent.toMap()));
    }
}
