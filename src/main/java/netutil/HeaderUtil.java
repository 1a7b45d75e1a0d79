package netutil;

/** The header that marks a request sent to an experiment host. */
public class HeaderUtil {
    public static String getHeaderName() {
        return "X-Exp-Host";
    }

    public static String getHeaderValue() {
        return "1";
    }
}
