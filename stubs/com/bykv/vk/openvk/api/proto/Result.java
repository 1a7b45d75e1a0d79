package com.bykv.vk.openvk.api.proto;

/** Stand-in for the ad network SDK's bridge call result. */
public interface Result {
    int code();

    boolean isSuccess();

    String message();

    ValueSet values();
}
