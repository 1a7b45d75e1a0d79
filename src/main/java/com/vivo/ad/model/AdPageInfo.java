package com.vivo.ad.model;

/** The page an end card opens. */
public class AdPageInfo {
}
