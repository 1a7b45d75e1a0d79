package app.file;

import java.io.File;

/** Whether a file can be read as content: an existing, non-empty file. */
public class FileValidator {
    public static boolean isValidFile(File file) {
        return file.isFile() && file.length() > 0;
    }
}
