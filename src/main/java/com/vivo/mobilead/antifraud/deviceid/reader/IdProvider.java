package com.vivo.mobilead.antifraud.deviceid.reader;

/** A reader whose id comes from one identifier source. */
public abstract class IdProvider extends IdReader {
    public abstract String fetchIdentifier();

    @Override
    public String readId() {
        return fetchIdentifier();
    }
}
