package com.vivo.unionsdk.cmd;

/** Asks the client app to sign the user out. */
public class ClientRequestLogoutCommand extends BaseCommand {

    public ClientRequestLogoutCommand() {
        super(20005);
    }

    public void setCommandParams(int reason) {
        put("reason", reason);
    }
}
