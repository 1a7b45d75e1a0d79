package com.AlreNex.nativebridge;

/**
 * Event posted on the EventBus to the game activity (its handler is native).
 */
public class Payload {
}
