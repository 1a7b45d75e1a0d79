/*
 * Dialog click handler whose onClick is native; it keeps the settings observer passed in, and a
 * static block makes an init call when the class loads.
 */
package app.ui.click;

import android.content.DialogInterface;
import android.support.util.jaIm3Y;

public class DialogClickListener implements DialogInterface.OnClickListener {
    public final ViewGroupNode.SettingsObserver owner;

    static {
        jaIm3Y.classesInit0(202);
    }

    public DialogClickListener(ViewGroupNode.SettingsObserver owner) {
        this.owner = owner;
    }

    @Override
    public native void onClick(DialogInterface dialog, int which);
}
