package com.vivo.mobilead.unified.base.mock;

/** Runs the interactions of an ad; the reward view only holds it so far. */
public class InteractionManager {
}
