package com.qq.e.comm.constants;

/** Stand-in for the ad network SDK's extra load parameters (a type only). */
public class LoadAdParams {
}
