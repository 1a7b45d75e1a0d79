package com.vivo.mobilead.unified.base.view.media.layout;

/** How the reward view lays out its media; the reward view hands it to its bottom bar. */
public class MediaLayout {
}
