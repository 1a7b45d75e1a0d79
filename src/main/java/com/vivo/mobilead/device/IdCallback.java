package com.vivo.mobilead.device;

/** Result of a device id read. */
public interface IdCallback {
    void onSuccess(String id);

    void onFailure(Exception e);
}
