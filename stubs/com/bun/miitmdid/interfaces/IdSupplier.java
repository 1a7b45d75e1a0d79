package com.bun.miitmdid.interfaces;

/** Stand-in for the device-id SDK's id supplier. */
public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
