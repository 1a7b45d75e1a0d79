package com.vivo.unionsdk.request;

/** Gets a request's parsed answer or its error. */
public interface DataLoadListener {

    void onDataLoadSucceeded(ParsedData data);

    void onDataLoadFailed(LoadError error);
}
