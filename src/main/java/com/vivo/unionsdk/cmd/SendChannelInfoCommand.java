package com.vivo.unionsdk.cmd;

/** Gives the client app the game's channel. */
public class SendChannelInfoCommand extends BaseCommand {

    public SendChannelInfoCommand() {
        super(20019);
    }

    public void setParams(String channel) {
        put("channel", channel);
    }
}
