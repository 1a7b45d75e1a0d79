package com.vivo.mobilead.antifraud.deviceid.reader;

import android.content.Context;

/** The OAID reader of one maker; the maker's id service is not in the source, so it reads none. */
public final class VendorIdReaderC extends IdReader {
    public VendorIdReaderC(Context context) {
    }

    @Override
    public String readId() {
        return "";
    }
}
