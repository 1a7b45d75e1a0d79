package com.vivo.mobilead.unified.base.mock.render;

/** Renders an ad's template; the reward view only holds it so far. */
public class RenderController {
}
