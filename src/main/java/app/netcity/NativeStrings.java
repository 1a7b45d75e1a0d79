package app.netcity;

/** The app's string hashing; its body is in the native library, which is not in the source. */
public class NativeStrings {
    public static native String hashString(String input);
}
