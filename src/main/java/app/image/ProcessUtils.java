package app.image;

import android.app.Application;
import android.content.Context;

/** Facts about the running process. */
public class ProcessUtils {
    /** True in the app's main process, whose name is the package name. */
    public static boolean isMainProcess(Context context) {
        return context != null && context.getPackageName().equals(Application.getProcessName());
    }
}
