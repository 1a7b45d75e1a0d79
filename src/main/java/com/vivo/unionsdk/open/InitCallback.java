package com.vivo.unionsdk.open;

/** The game's own init callback, handed through to the client with the init parameters. */
public interface InitCallback {
}
