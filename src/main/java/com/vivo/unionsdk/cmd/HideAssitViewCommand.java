package com.vivo.unionsdk.cmd;

/** Hides the client's assist (float) view. */
public class HideAssitViewCommand extends BaseCommand {

    public HideAssitViewCommand() {
        super(20009);
    }

    public void setCommandParams(long delay, String action) {
        put("delay", delay);
        put("action", action);
    }
}
