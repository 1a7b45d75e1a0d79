/*
 * Handles dialog button clicks in a native method and holds the settings observer it was built
 * with; loading the class first runs a static init call.
 */
package app.ui.click;

import android.content.DialogInterface;
import android.support.util.jaIm3Y;

public class DialogAltClickListener implements DialogInterface.OnClickListener {
    public final ViewGroupNode.SettingsObserver owner;

    static {
        jaIm3Y.classesInit0(197);
    }

    public DialogAltClickListener(ViewGroupNode.SettingsObserver owner) {
        this.owner = owner;
    }

    @Override
    public native void onClick(DialogInterface dialog, int which);
}
