package com.vivo.unionsdk.cmd;

/** Tells the client app that the game started, with its channel and version. */
public class ClientLaunchCommand extends BaseCommand {

    public ClientLaunchCommand() {
        super(20002);
    }

    public void setParams(String channel, String packageVersion) {
        put("channel", channel);
        put("packageVersion", packageVersion);
    }
}
