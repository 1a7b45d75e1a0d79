/*
 * Static size helpers backed by native code. Some turn a float into a SizeInfo for a Context or a
 * tagged view. Others return an Integer pair or a Size for a Context, convert a float to an int,
 * or act on a tagged view.
 */
package ui.autosize;

import android.content.Context;
import android.os.Build;
import android.support.util.jaIm3Y;
import android.util.Pair;
import android.util.Size;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.sizing.SizeInfo;

public class SizeCompat {

    /**
     * Public and not final, so any caller can change this shared -1 value for every user of the
     * class.
     */
    public static float unsetSize = -1f;

    // 注册本地方法
    static {
        jaIm3Y.classes2Init0(310);
    }

    public static native SizeInfo OO0o0o(Context context, float value);

    public static native SizeInfo o0OOo0o0(String tag, View view, float value);

    public static native Pair<Integer, Integer> o0o0O0(Context context);

    /**
     * Annotated for API 21 and up, and oooO0 for API 30 and up; callers on older releases must
     * check Build.VERSION.SDK_INT first.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static native Size o0oo(Context context);

    public static native void ooO0oo0(String tag, View view);

    @RequiresApi(api = Build.VERSION_CODES.R)
    public static native Size oooO0(Context context);

    public static native int oooO0O0(Context context, float value);

    public static native void ooooOOoo(String tag, View view);

}
