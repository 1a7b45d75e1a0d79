package com.vivo.ic.dm;

import java.util.concurrent.atomic.AtomicBoolean;

/** Stand-in for one row of the maker's download engine. */
public final class DownloadInfo {
    final long id;
    final String uri;
    final String hint;
    final String fileName;
    volatile int status = Downloads.Impl.STATUS_PENDING;
    volatile long lastMod = System.currentTimeMillis();
    /** The stop flag of the current transfer; each run gets a new one. */
    volatile AtomicBoolean stopRequested = new AtomicBoolean();

    DownloadInfo(long id, String uri, String hint, String fileName) {
        this.id = id;
        this.uri = uri;
        this.hint = hint;
        this.fileName = fileName;
    }

    public long getId() {
        return id;
    }

    public String getHint() {
        return hint;
    }

    public long getLastMod() {
        return lastMod;
    }

    public String getFileName() {
        return fileName;
    }
}
