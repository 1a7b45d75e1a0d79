package com.vivo.mobilead.model.constant;

/** The way a click leads to the advertised app. */
public enum AdChannelType {
    DOWNLOAD, DEEP_LINK, QUICK_APP
}
