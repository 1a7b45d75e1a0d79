package com.vivo.unionsdk.cmd;

/** Tells the client app which missed orders the game has delivered. */
public class SendCompleteOrderCommand extends BaseCommand {

    public SendCompleteOrderCommand() {
        super(20020);
    }

    public void setParams(String transNos) {
        put("transNos", transNos);
    }
}
