package com.vivo.unionsdk.cmd;

/** Registers the game for the secretary messages. */
public class RegisterSecretaryCommand extends BaseCommand {

    public RegisterSecretaryCommand() {
        super(20015);
    }
}
