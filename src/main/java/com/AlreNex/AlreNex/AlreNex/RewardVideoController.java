package com.AlreNex.AlreNex.AlreNex;

/**
 * Reward video ad agent that VivoAdManager keeps; its layout, click and touch listeners report to it. Its logic is native in the original; only the type is named here.
 */
public class RewardVideoController {
}
