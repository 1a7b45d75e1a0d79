package netutil;

import java.util.Locale;

/** Host name helpers. */
public class UrlUtil {
    /** Lower case; with stripPort 1 a ":port" ending is cut off. A null host gives "". */
    public static String normalizeHost(String host, int stripPort) {
        if (host == null) {
            return "";
        }
        String normalized = host.trim().toLowerCase(Locale.ROOT);
        int colon = normalized.lastIndexOf(':');
        return stripPort == 1 && colon > 0 ? normalized.substring(0, colon) : normalized;
    }
}
