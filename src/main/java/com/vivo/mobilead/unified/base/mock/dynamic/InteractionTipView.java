package com.vivo.mobilead.unified.base.mock.dynamic;

/** The tip shown over an interactive ad; the reward view only holds it so far. */
public class InteractionTipView {
}
