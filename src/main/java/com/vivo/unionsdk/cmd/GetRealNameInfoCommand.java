package com.vivo.unionsdk.cmd;

/** Asks for the user's real-name state and age. */
public class GetRealNameInfoCommand extends BaseCommand {

    public GetRealNameInfoCommand() {
        super(20008);
    }
}
