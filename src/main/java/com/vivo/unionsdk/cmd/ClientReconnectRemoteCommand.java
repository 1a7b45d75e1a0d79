package com.vivo.unionsdk.cmd;

/** Tells the client app that the game connected again. */
public class ClientReconnectRemoteCommand extends BaseCommand {

    public ClientReconnectRemoteCommand() {
        super(20004);
    }
}
