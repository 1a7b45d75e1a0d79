/*
 * Computes once, at class load, whether the device looks like a tablet, along with a four-digit
 * code summarizing four screen checks. detectScreenClass runs in the static initializer and writes
 * volatile fields that isTablet reads. Only the layout size, smallest width and reflected value
 * decide tabletLike, while the diagonal check feeds only the code. A throwable before the fields
 * are written is logged and leaves them at false and 0.
 */
package app.image;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import app.context.AppContextHolder;
import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/**
 * 平板检测器类
 * 用于检测当前设备是否为平板设备
 */
public class TabletDetector {

    public static volatile boolean tabletLike;
    public static volatile int screenClass;
    public static final String logTag;

    static {
        try {detectScreenClass();} catch (Throwable e) {Log2.logErrorWith(TabletDetector.logTag, StringDecoder.decode(new byte[]{}, 85), e);}
        logTag = StringDecoder.decode(new byte[]{}, 229);
    }

    /**
     * The masked size bits are compared with >=, so both large and xlarge layouts pass.
     */
    public static boolean isXLargeScreen(Context context) {return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;}

    public static void detectScreenClass() {
        Context context = AppContextHolder.getInstance().getContext();
        boolean xLargeScreen = isXLargeScreen(context);
        // Each check maps true to 1 and false to 2, so no digit of the code is ever 0.
        int value1 = xLargeScreen ? 1 : 2;
        boolean sw600 = isSmallestWidthAtLeast600(context);
        int value2 = sw600 ? 1 : 2;
        boolean largeDiagonal = isLargeByDiagonal(context);
        int value3 = largeDiagonal ? 1 : 2;
        boolean systemFlag = checkReflectedValue();
        int value4 = systemFlag ? 1 : 2;

        tabletLike = xLargeScreen || sw600 || systemFlag;
        // For example, large layout true, sw600 true, diagonal false and reflected false give
        // 1*1000 + 1*100 + 2*10 + 2 = 1122. Codes range from 1111 to 2222.
        screenClass = value1 * 1000 + value2 * 100 + value3 * 10 + value4;
        Log2.logFormat(logTag, StringDecryptor.decryptBase64(new byte[]{}, 134), tabletLike, screenClass);
        // This call runs only after both fields have been written.
        AppContextHolder.getInstance().ensureInitialized();
    }

    /**
     * 通过屏幕对角线长度判断是否为平板
     *
     * @param context 上下文对象
     * @return 是否检测到大屏幕（平板级别）
     */
    @Deprecated
    public static boolean isLargeByDiagonal(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(StringDecryptor.decryptBase64(new byte[]{}, 84));
        // With no window manager service the check reports false, which becomes digit 2 in the
        // code.
        if (wm == null) {
            return false;
        }
        Display display = wm.getDefaultDisplay();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        // 获取屏幕像素尺寸
        int widthInPixels = displayMetrics.widthPixels;
        int heightInPixels = displayMetrics.heightPixels;

        // 像素数除以 dpi 得到英寸
        float widthInInches = widthInPixels / displayMetrics.xdpi;
        // For example, 1200 px at 200 xdpi is 6 inches wide; with a height of 8 inches the
        // diagonal is 10 and passes, while 3 by 6 inches gives about 6.7 and fails.
        float heightInInches = heightInPixels / displayMetrics.ydpi;

        // 使用勾股定理计算屏幕对角线长度
        double diagonalInches = Math.sqrt(
                Math.pow(widthInInches, 2)
                + Math.pow(heightInInches, 2)
        );

        // 日志记录关键信息
        Log2.logFormat(logTag, StringDecryptor.decryptBase64(new byte[]{}, 66),
                widthInPixels, heightInPixels, Math.pow(widthInInches, 2), Math.pow(heightInInches, 2), diagonalInches
        );

        // 以大屏阈值判断
        return diagonalInches >= 7.0f;
    }

    /**
     * 通过反射读取的值判断是否为平板
     *
     * @return 反射读取的值是否与预期值相同
     */
    public static boolean checkReflectedValue() {
        try {
            Class<?> targetClass = Class.forName(StringDecoder.decode(new byte[]{}, 45));
            // The method is invoked reflectively with the class object as receiver, which a static
            // call ignores. A missing class or method, or a non-String result, throws and falls to
            // the catch, which returns false.
            String state = (String) targetClass.getMethod(StringDecryptor.decryptBase64(new byte[]{}, 161), String.class, String.class)
                    .invoke(targetClass, StringDecoder.decode(new byte[]{}, 109), StringDecoder.decode(new byte[]{}, 111));

            Log2.logFormat(logTag, StringDecryptor.decryptBase64(new byte[]{}, 99), state);

            // The result is true only on an exact match with the decrypted expected value; a null
            // state gives false.
            return StringDecryptor.decryptBase64(new byte[]{}, 45).equals(state);
        } catch (Exception e) {
            Log2.logErrorWith(logTag, StringDecryptor.decryptBase64(new byte[]{}, 0), e);
            return false;
        }
    }

    /**
     * 判断最小屏幕宽度是否大于等于 600 dp
     *
     * @param context 上下文对象
     * @return 是否符合平板最小尺寸标准
     */
    public static boolean isSmallestWidthAtLeast600(Context context) {
        Configuration cfg = context.getResources().getConfiguration();
        Log2.logFormat(logTag, StringDecoder.decode(new byte[]{}, 174), cfg.smallestScreenWidthDp);
        // smallestScreenWidthDp is the narrower side in dp whatever the orientation, so 600 passes
        // and 599 fails.
        return cfg.smallestScreenWidthDp >= 600;
    }

    /**
     * 统一对外接口，判断当前设备是否为平板
     *
     * @return 是否为平板设备
     */
    public static boolean isTablet() {
        // This returns the value cached at class load and does not re-check after configuration
        // changes.
        return tabletLike;
    }
}
