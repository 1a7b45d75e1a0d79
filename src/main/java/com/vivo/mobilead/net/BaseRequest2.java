package com.vivo.mobilead.net;

/** Common base of the ad SDK's request classes. */
public class BaseRequest2 {
}
