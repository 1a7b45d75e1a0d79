package com.vivo.ad.model;

/** An ad's end-card config. */
public abstract class EndCardConfig {
}
