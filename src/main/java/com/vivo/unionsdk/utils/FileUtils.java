package com.vivo.unionsdk.utils;

import java.io.Closeable;
import java.io.IOException;

public class FileUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
