package com.bun.miitmdid.interfaces;

/** Stand-in for the device-id SDK's listener, called with the ids once they are read. */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
