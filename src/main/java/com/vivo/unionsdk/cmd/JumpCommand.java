package com.vivo.unionsdk.cmd;

import android.app.Activity;

import java.util.Map;

/** Asks the client app to open a page (login, pay, exit ...) over the game's activity. */
public class JumpCommand extends BaseCommand {
    public static final String KEY_JUMP_TYPE = "jumpType";

    public JumpCommand(Activity activity, int jumpType, Map<String, String> jumpParams) {
        super(20000);
        if (jumpParams != null) {
            params.putAll(jumpParams);
        }
        put(KEY_JUMP_TYPE, jumpType);
        put("orientation", activity.getResources().getConfiguration().orientation);
    }
}
