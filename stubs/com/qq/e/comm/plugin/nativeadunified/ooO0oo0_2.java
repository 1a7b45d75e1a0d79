package com.qq.e.comm.plugin.nativeadunified;

/** Stand-in for the ad network SDK's native ad data (a type only). */
public class ooO0oo0_2 {
}
