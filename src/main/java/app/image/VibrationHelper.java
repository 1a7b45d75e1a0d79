/*
 * Vibrates the device for 200 ms, using the app context from AppContextHolder. On API 23 and above
 * it checks a permission first and does nothing if that permission is not granted.
 */
package app.image;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Vibrator;

import app.context.AppContextHolder;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/*
    vibration helper
 */
public class VibrationHelper {
    public static void vibrate() {
        Context context = AppContextHolder.getInstance().getContext();
        // Runtime permission checks only exist from API 23, so older versions skip the check.
        if (Build.VERSION.SDK_INT < 23 || context.checkSelfPermission(StringDecoder.decode(new byte[]{}, 149)) == PackageManager.PERMISSION_GRANTED) {
            Vibrator vibrator = (Vibrator) context.getSystemService(StringDecryptor.decryptBase64(new byte[]{}, 167));
            if (vibrator != null) {
                try {
                    vibrator.vibrate(200);
                } catch (Throwable ignored) {

                }
            }
        }
    }
}
