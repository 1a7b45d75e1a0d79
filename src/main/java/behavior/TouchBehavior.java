package behavior;

import com.vivo.mobilead.util.LogUtil;

/** Debug log hook of the device helpers. */
public class TouchBehavior {
    public static void log(String tag, String msg) {
        LogUtil.d(tag, msg);
    }
}
