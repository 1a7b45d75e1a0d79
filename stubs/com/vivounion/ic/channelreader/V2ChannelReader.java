package com.vivounion.ic.channelreader;

import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;

/**
 * Stand-in for the maker's channel-reader library (not in the source). The library reads the channel
 * from an entry of the APK signing block whose id is not known here, so this reads the zip comment.
 */
public class V2ChannelReader {

    public static ChannalInfo readChannl(File apk, String packageName) {
        return V1ChannelReader.readChannel(apk, packageName);
    }
}
