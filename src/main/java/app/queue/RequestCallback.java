package app.queue;

import app.net.AdInfo;
import app.net.NetResponse;

/** Told how a queued request ended. */
public interface RequestCallback {
    void onSuccess(AdInfo request, NetResponse response);

    void onError(AdInfo request, Exception e);
}
