package com.vivo.mobilead.antifraud.device2;

/**
 * Declares no members, so it holds no state or behaviour.
 */
public final class DeviceInfoHolder {
}
