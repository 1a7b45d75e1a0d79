package com.vivo.ad.model;

/** A segment of an ad video. */
public class VideoModel {
}
