package com.vivo.unionsdk.cmd;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

/** Opens pages: the SDK's own web pages, the client app's pages and the game center. */
public class JumpUtils {
    private static final String TAG = "JumpUtils";

    private static void start(Activity activity, Intent intent, Map<String, String> params) {
        if (activity == null) {
            return;
        }
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            LOG.e(TAG, String.valueOf(intent), e);
        }
    }

    /** Opens the page (a URL, as given) in the package's activity for it; the parameters go as extras. */
    public static void jumpToClientActivity(Activity activity, String page, String packageName, Map<String, String> params) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(page));
        start(activity, intent.setPackage(packageName), params);
    }

    /** Opens the named activity of the package. */
    public static void jumpTo(Activity activity, String componentName, String packageName, Map<String, String> params) {
        start(activity, new Intent().setComponent(new ComponentName(packageName, componentName)), params);
    }

    /** Opens the package's page of the given jump type. */
    public static void jumpTo(Activity activity, int jumpType, String packageName, Map<String, String> params) {
        start(activity, new Intent(Intent.ACTION_VIEW).setPackage(packageName).putExtra(JumpCommand.KEY_JUMP_TYPE, jumpType), params);
    }

    public static void jumpToGameCenter(Activity activity, String page, String packageName, Map<String, String> params) {
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(page)).setPackage(packageName), params);
    }
}
