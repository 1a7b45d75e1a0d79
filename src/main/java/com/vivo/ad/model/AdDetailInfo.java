package com.vivo.ad.model;

/** Detail page of an ad. */
public class AdDetailInfo {
}
