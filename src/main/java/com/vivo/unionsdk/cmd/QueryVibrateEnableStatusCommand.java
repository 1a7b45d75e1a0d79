package com.vivo.unionsdk.cmd;

/** Asks whether the game vibration is on. */
public class QueryVibrateEnableStatusCommand extends BaseCommand {

    public QueryVibrateEnableStatusCommand() {
        super(20013);
    }
}
