package com.vivo.unionsdk.cmd;

/** Stops the game vibration. */
public class CancelVibrateCommand extends BaseCommand {

    public CancelVibrateCommand() {
        super(20001);
    }
}
