package com.vivo.mobilead.model.event;

/** Material of an ad record. */
public class AdEventType {
}
