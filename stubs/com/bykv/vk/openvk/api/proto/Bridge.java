package com.bykv.vk.openvk.api.proto;

/** Stand-in for the ad network SDK's bridge interface: calls by number with a value set. */
public interface Bridge {
    <T> T call(int key, ValueSet params, Class<T> returnType);

    ValueSet values();
}
