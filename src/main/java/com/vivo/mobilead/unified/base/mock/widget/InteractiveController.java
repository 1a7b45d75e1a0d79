package com.vivo.mobilead.unified.base.mock.widget;

/** The reward video's player under the name the mock templates use. */
public interface InteractiveController {
    void resume();
}
