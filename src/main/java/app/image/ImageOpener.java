package app.image;

import java.io.File;

/** Opens image files for reading. */
public class ImageOpener {

    /** An image file opened under a caller's tag. */
    public static class OpenedImage {
        public final File file;
        public final String tag;

        public OpenedImage(File file, String tag) {
            this.file = file;
            this.tag = tag;
        }

        public static OpenedImage create(File file, String tag) {
            return new OpenedImage(file, tag);
        }
    }
}
