package com.vivo.unionsdk.cmd;

/** Asks the client app for the game's missed orders. */
public class QueryOrderCommand extends BaseCommand {

    public QueryOrderCommand() {
        super(20012);
    }
}
