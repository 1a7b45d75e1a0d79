package com.vivo.unionsdk.cmd;

/** Opens the secretary page. */
public class ShowSecretaryCommand extends BaseCommand {

    public ShowSecretaryCommand() {
        super(20023);
    }
}
