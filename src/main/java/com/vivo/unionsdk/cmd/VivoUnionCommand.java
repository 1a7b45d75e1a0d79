package com.vivo.unionsdk.cmd;

/** Calls a named function of the client app. */
public class VivoUnionCommand extends BaseCommand {

    public VivoUnionCommand() {
        super(20024);
    }

    public void setCommandParams(String function, String params) {
        put("function", function);
        put("params", params);
    }
}
