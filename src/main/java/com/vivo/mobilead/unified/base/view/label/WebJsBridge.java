package com.vivo.mobilead.unified.base.view.label;

/** JS object an interactive H5 ad page calls: download, ask for visibility, report an event. */
public abstract class WebJsBridge {
    public abstract void downloadApp();

    public abstract Boolean isViewable();

    public abstract void reportAdEvent(String type, String data);
}
