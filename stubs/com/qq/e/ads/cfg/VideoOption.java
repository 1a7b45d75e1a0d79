package com.qq.e.ads.cfg;

/** Stand-in for the ad network SDK's video options (a type only). */
public class VideoOption {
}
