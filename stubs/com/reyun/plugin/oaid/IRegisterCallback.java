package com.reyun.plugin.oaid;

/** Stand-in for the attribution SDK's OAID plugin callback, told the id once it is read. */
public interface IRegisterCallback {
    void onComplete(String oaid, Exception e);
}
