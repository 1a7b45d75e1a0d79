/*
 * Passes the input to NativeStrings.hashString and returns its result unchanged.
 */
package app.text;

import app.netcity.NativeStrings;

public class StringHelper {
    public static String decode(String input) {
        return NativeStrings.hashString(input);
    }
}
