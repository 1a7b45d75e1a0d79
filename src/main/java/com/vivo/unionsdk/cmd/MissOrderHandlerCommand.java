package com.vivo.unionsdk.cmd;

/** Tells the client app that the game handles missed orders. */
public class MissOrderHandlerCommand extends BaseCommand {

    public MissOrderHandlerCommand() {
        super(20011);
    }
}
