package com.vivo.mobilead.unified.base.mock.widget;

/** The video node of a mock template; the reward view only holds it so far. */
public class VideoView {
}
