/*
 * Builds URLs with one query parameter added or set, and gives the URL back unchanged when url or
 * key is empty or value is null.
 */
package app.image;

import android.net.Uri;
import android.text.TextUtils;

/** Adds or replaces a query parameter of a URL. */
public class Dispatcher {
    public static String appendParam(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key) || value == null) {
            return url;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter(key, value).build().toString();
    }

    /**
     * Rebuilds the whole query: it keeps every value of each other name in order, drops all values
     * of key, then puts key=value last, so "a?x=1&k=2&k=3" with k=9 gives "a?x=1&k=9". appendParam
     * above keeps the old values instead.
     */
    public static String replaceParam(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key) || value == null) {
            return url;
        }
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!name.equals(key)) {
                for (String v : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, v);
                }
            }
        }
        return builder.appendQueryParameter(key, value).build().toString();
    }
}
