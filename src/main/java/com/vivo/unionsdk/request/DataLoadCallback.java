package com.vivo.unionsdk.request;

import java.io.InputStream;

/** Gets a request's answer as the raw stream (downloads). */
public interface DataLoadCallback extends DataLoadListener {

    void onDataLoaded(InputStream inputStream);

    @Override
    default void onDataLoadSucceeded(ParsedData data) {
    }
}
