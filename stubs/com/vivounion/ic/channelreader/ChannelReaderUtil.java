package com.vivounion.ic.channelreader;

import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;

/** Stand-in for the maker's channel-reader library (not in the source): picks the v1 reader. */
public class ChannelReaderUtil {

    public static int getMode(File apk, String packageName) {
        return 1;
    }

    public static ChannalInfo readChannel(File apk, String packageName) {
        return V1ChannelReader.readChannel(apk, packageName);
    }
}
