package app.network;

/** The kind of network the device is on. */
public enum NetworkType {
    NET_2G, NET_3G, NET_4G, WIFI, UNKNOWN
}
