package com.vivo.sdkplugin.model;

import com.vivo.unionsdk.cmd.BaseCommand;

import java.util.HashMap;

/** The pay request of the authentication chain, sent as a command to the client app. */
public class PayParams extends BaseCommand {

    public PayParams() {
        super(20025);
    }

    public void setExtras(HashMap<String, String> extras) {
        params.putAll(extras);
    }
}
