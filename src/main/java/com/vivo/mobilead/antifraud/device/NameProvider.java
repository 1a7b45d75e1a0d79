/*
 * Supplies an app key string to whoever holds an implementation.
 */
package com.vivo.mobilead.antifraud.device;

public interface NameProvider {
    String getAppKey();
}
