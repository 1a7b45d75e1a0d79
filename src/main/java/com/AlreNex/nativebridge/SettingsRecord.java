package com.AlreNex.nativebridge;

/**
 * Ad event posted on the EventBus to the game activity and handed back with ad results (both
 * handlers are native).
 */
public class SettingsRecord {
}
