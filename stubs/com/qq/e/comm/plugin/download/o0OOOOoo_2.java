package com.qq.e.comm.plugin.download;

/** Stand-in for the ad network SDK's app download task of an ad (a type only). */
public class o0OOOOoo_2 {
}
