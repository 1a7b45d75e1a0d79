package com.vivo.unionsdk.cmd;

/** Tells the client app that the game's configuration (orientation) changed. */
public class ConfigurationChangedCommand extends BaseCommand {

    public ConfigurationChangedCommand() {
        super(20006);
    }
}
