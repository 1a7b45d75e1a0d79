package com.vivo.unionsdk.open;

public class VivoConstants {

    /** Pages of the client app that the game can open. */
    public enum JumpType {
        FORUM, SECRETARY
    }
}
