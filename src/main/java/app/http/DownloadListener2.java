/*
 * Receives download progress: start, finished blocks, range updates, network changes,
 * cancellation, completion with the file and its length, and errors carrying a StatusException.
 */
package app.http;

import java.io.File;

public interface DownloadListener2 {
    void onBlockDone(long current, long total, int blockIndex);

    void onCancel();

    void onComplete(File file, long length);

    void onError(StatusException statusException);

    void onNetworkChange(boolean connected);

    void onRangeUpdate(long position, boolean finished);

    void onStart();
}
