package app.bridge2;

import android.app.Application;

/** The app core: keeps the Application that started and hands it out. */
public class SdkCore {
    private static final SdkCore INSTANCE = new SdkCore();

    private Application application;

    public static SdkCore getInstance() {
        return INSTANCE;
    }

    /** Called once by the Application at start. */
    public void init(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}
