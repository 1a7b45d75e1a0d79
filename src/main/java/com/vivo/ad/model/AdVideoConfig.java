package com.vivo.ad.model;

/** The video config of an ad, by id. */
public class AdVideoConfig {
    private int id;

    public int getId() {
        return id;
    }
}
