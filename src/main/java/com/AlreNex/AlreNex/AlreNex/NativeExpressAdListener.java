package com.AlreNex.AlreNex.AlreNex;

/**
 * Native express ad listener that NativeExpressRegistrar reports to. Its logic is native in the original; only the type is named here.
 */
public class NativeExpressAdListener {
}
