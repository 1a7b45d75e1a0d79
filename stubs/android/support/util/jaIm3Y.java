package android.support.util;

/**
 * Stand-in for the protector's native loader. The real one fills in the bodies of the classes that
 * call it from a native library that is not in the source; here each init call does nothing, so
 * those classes load and their native methods stay unbound.
 */
public final class jaIm3Y {
    private jaIm3Y() {
    }

    public static void classesInit0(int index) {
    }

    public static void classes2Init0(int index) {
    }

    public static void classes3Init0(int index) {
    }
}
