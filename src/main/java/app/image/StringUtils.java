package app.image;

/** String helpers. */
public class StringUtils {
    /** String.replace that gives src back as it is when any argument is null. */
    public static String replace(String src, String target, String repl) {
        if (src == null || target == null || repl == null) {
            return src;
        }
        return src.replace(target, repl);
    }
}
