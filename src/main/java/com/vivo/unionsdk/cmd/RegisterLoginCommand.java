package com.vivo.unionsdk.cmd;

/** Registers a login the game made with its own account system. */
public class RegisterLoginCommand extends BaseCommand {

    public RegisterLoginCommand() {
        super(20014);
    }

    public void setCommandParams(String parentId, String token, String userName, String extraInfo) {
        put("parentId", parentId);
        put("token", token);
        put("userName", userName);
        put("extraInfo", extraInfo);
    }
}
