package app.install;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.pkg.PackageStatusProvider;

/** Whether the app an ad leads to is installed: by its package name, or by an app that opens its link. */
public class AppInstalledChecker {
    public static boolean isInstalled(Context context, String pkgOrUrl) {
        if (context == null || TextUtils.isEmpty(pkgOrUrl)) {
            return false;
        }
        if (!pkgOrUrl.contains(":")) {
            return PackageStatusProvider.getInstance().getStatus(context, pkgOrUrl) == 1;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pkgOrUrl));
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
