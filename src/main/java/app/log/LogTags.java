package app.log;

/** The log tag of the request code. */
public class LogTags {
    public static final String TAG = "RequestSender";
}
