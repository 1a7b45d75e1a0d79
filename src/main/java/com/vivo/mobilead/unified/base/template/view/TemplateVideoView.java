package com.vivo.mobilead.unified.base.template.view;

/** The reward video's player under the name the template layers use: its position in milliseconds. */
public interface TemplateVideoView {
    int getCurrentPosition();
}
