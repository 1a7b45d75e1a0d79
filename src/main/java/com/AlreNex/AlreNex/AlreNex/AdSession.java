package com.AlreNex.AlreNex.AlreNex;

/**
 * One native ad being shown; its registrar, image and video callbacks report to it. Its logic is native in the original; only the type is named here.
 */
public class AdSession {
}
