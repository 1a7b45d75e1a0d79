package app.image;

/** Display options for ImageDisplayer. */
public class DisplayOptionsFactory {

    /** Options named by the caller. */
    public static class DisplayOptions {
        public final String name;

        public DisplayOptions(String name) {
            this.name = name;
        }
    }

    public static DisplayOptions create(String name) {
        return new DisplayOptions(name);
    }
}
