package app.http;

/**
 * Gives empty bodies for five of the callbacks, so subclasses only have to write onComplete and
 * onError.
 */
public abstract class DownloadListenerAdapter implements DownloadListener2 {
    @Override
    public void onBlockDone(long current, long total, int blockIndex) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRangeUpdate(long position, boolean finished) {
    }

    @Override
    public void onNetworkChange(boolean connected) {
    }

    @Override
    public void onCancel() {
    }
}
