/*
 * Supplies a source string to whoever holds an implementation.
 */
package com.vivo.mobilead.antifraud.device;

public interface TokenProvider {
    String getSource();
}
