package com.vivo.mobilead.unified.base.touch;

/** Controls the touches on the reward template; the reward view only holds it so far. */
public class TouchController {
}
