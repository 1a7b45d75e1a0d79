package com.vivo.unionsdk.cmd;

/** Turns the device's cool light effect on or off. */
public class ShowCoolLightCommand extends BaseCommand {

    public ShowCoolLightCommand() {
        super(20022);
    }

    public void setLevel(int level) {
        put("level", level);
    }
}
