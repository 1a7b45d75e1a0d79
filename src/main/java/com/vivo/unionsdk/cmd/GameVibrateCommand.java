package com.vivo.unionsdk.cmd;

/** Asks for a game vibration effect. */
public class GameVibrateCommand extends BaseCommand {

    public GameVibrateCommand() {
        super(20007);
    }

    public void setEffectID(int effectId) {
        put("effectId", effectId);
    }
}
