package com.qq.e.comm.pi;

/** Stand-in for the ad network SDK's bidding ad interface: the ad whose bid result is reported. */
public interface IBidding {
}
