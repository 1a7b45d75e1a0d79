package com.sizing;

/**
 * The size that ui.autosize.SizeCompat's native helpers return; its fields are not in the source.
 */
public class SizeInfo {
}
