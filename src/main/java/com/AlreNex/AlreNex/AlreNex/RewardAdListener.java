package com.AlreNex.AlreNex.AlreNex;

/**
 * Reward ad listener that ShowTask and ReportTask act on. Its logic is native in the original; only the type is named here.
 */
public class RewardAdListener {
}
