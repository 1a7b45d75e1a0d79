package com.vivo.mobilead.unified.base.view.reward.layer;

/** Orders the layers of the reward view; the reward view only holds it so far. */
public class LayerController {
}
