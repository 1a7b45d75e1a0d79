package app.gdt;

/**
 * The two extra script-page addresses whose host may call the ad bridge, as the ad settings give
 * them; null until set.
 */
public class GdtAdv {
    public static volatile String objectUrl;
    public static volatile String stringUrl;

    public static String queryObject() {
        return objectUrl;
    }

    public static String queryString() {
        return stringUrl;
    }
}
