package com.vivo.unionsdk.module.update.installer.download;

import com.vivo.unionsdk.request.ParsedData;

/** A plugin module the update server offers: name, version, where to get it and its MD5. */
public class DownloadTask extends ParsedData {
    public boolean forceUpdate;
    public String name;
    public int versionCode;
    public String downloadUrl;
    public String checksum;
}
