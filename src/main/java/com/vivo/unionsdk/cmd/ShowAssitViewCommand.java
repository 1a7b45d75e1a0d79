/*
 * Builds command 20021 to show the assist view, putting the width, height, full-screen flag and
 * action into its parameters.
 */
package com.vivo.unionsdk.cmd;

/** Shows the client's assist (float) view. */
public class ShowAssitViewCommand extends BaseCommand {

    public ShowAssitViewCommand() {
        super(20021);
    }

    public void setCommandParams(int width, int height, boolean fullScreen, String action) {
        put("width", width);
        put("height", height);
        put("fullScreen", fullScreen);
        put("action", action);
    }
}
