package app.handler;

import android.net.Uri;
import android.text.TextUtils;

/** Resolves an ad's landing address into the data the landing page is opened with. */
public class MainHandler {
    private static final MainHandler INSTANCE = new MainHandler();

    public static MainHandler getInstance() {
        return INSTANCE;
    }

    public Uri resolve(String url) {
        return TextUtils.isEmpty(url) ? null : Uri.parse(url);
    }
}
