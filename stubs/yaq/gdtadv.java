package yaq;

/**
 * Stand-in for the ad SDK protector's native dispatcher: the bodies it dispatches to are in a
 * native library that is not in the source, so each member stays native.
 */
public class gdtadv {
    public static native Object getobjresult(int id, int flag, Object... args);

    public static native int getIresult(int id, int flag, Object... args);

    public static native void getVresult(int id, int flag, Object... args);

    public static native float getFresult(int id, int flag, Object... args);

    public static native boolean getZresult(int id, int flag, Object... args);
}
