/*
 * Handles view clicks in a native method and keeps the owning node; loading the class first runs a
 * static init call.
 */
package app.ui.click;

import android.support.util.jaIm3Y;
import android.view.View;

public class ClickListener implements View.OnClickListener {
    public final ViewGroupNode owner;

    static {
        jaIm3Y.classesInit0(61);
    }

    public ClickListener(ViewGroupNode owner) {
        this.owner = owner;
    }

    @Override
    public native void onClick(View v);
}
