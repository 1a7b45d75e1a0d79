package resolver;

import app.bridge2.SdkCore;

/** Resolves a class name as the manifest writes it: one that starts with '.' is under the app's package. */
public class StringResolver {
    private static final StringResolver INSTANCE = new StringResolver();

    public static StringResolver getInstance() {
        return INSTANCE;
    }

    public String resolve(String name) {
        if (name != null && name.startsWith(".")) {
            return SdkCore.getInstance().getContext().getPackageName() + name;
        }
        return name;
    }
}
