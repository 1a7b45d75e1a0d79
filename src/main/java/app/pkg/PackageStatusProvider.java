/*
 * Reports 1 when PackageManager finds the package's info and 0 on NameNotFoundException.
 */
package app.pkg;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether an app is on the device: 1 installed, 0 not. */
public class PackageStatusProvider {
    private static final PackageStatusProvider INSTANCE = new PackageStatusProvider();

    public static PackageStatusProvider getInstance() {
        return INSTANCE;
    }

    public int getStatus(Context context, String pkg) {
        try {
            // Flags 0 asks for no extra details; other exceptions reach the caller.
            context.getPackageManager().getPackageInfo(pkg, 0);
            return 1;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
