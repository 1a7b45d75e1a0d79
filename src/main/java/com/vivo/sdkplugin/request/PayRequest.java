package com.vivo.sdkplugin.request;

import com.vivo.unionsdk.cmd.BaseCommand;

import java.util.Map;

/** The pay-confirm prompt's request for the pay info, sent as a command to the client app. */
public class PayRequest extends BaseCommand {

    public PayRequest() {
        super(20026);
    }

    public void setParams(Map<String, String> values) {
        params.putAll(values);
    }
}
