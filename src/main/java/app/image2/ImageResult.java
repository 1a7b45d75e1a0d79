package app.image2;

import java.io.File;

/** How an image load ended: its cached file and whether it came from memory, disk or the network. */
public class ImageResult {
    public static final int FAILED = 0;
    public static final int MEMORY = 1;
    public static final int DISK = 2;
    public static final int NETWORK = 3;

    public final File file;
    public final int source;

    public ImageResult(File file, int source) {
        this.file = file;
        this.source = source;
    }

    public boolean isFailed() {
        return source == FAILED;
    }

    public boolean isFromDiskCache() {
        return source == DISK;
    }

    public boolean isFromMemoryCache() {
        return source == MEMORY;
    }

    public File getFile() {
        return file;
    }
}
