/*
 * Runnable that captures a ComponentRegistry and a name at construction; its run method is native
 * and does the work.
 */
package app.jsbridge;

import android.support.util.jaIm3Y;

public class ComponentTask implements Runnable {

    public final ComponentRegistry component;
    public final String name;

    static {
        jaIm3Y.classesInit0(192);
    }

    public ComponentTask(ComponentRegistry component, String name) {
        this.component = component;
        this.name = name;
    }

    @Override
    public native void run();

}
