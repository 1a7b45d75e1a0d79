package com.vivo.unionsdk.cmd;

/** Tells the client app that the user signed in (or that a login was restored). */
public class ClientLoginCommand extends BaseCommand {

    public ClientLoginCommand() {
        super(20003);
    }

    public void setCommandParams(String lastUid, boolean restore) {
        put("lastUid", lastUid);
        put("restore", restore);
    }
}
