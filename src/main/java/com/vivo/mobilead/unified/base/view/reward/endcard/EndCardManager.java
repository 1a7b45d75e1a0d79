package com.vivo.mobilead.unified.base.view.reward.endcard;

/** Keeps the reward view's end card; the reward view only holds it so far. */
public class EndCardManager {
}
