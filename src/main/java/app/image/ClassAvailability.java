/*
 * Reports whether a class with a fixed name can be loaded, returning false on
 * ClassNotFoundException.
 */
package app.image;

import app.crypto.StringDecoder;

public class ClassAvailability {


    public static boolean hasClass() {
        try {
            Class.forName(StringDecoder.decode(new byte[]
                    {

                    }, 218));
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
