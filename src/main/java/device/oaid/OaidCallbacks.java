/*
 * Static helpers for an OAID registration callback: completion forwards to the callback, and error
 * handling does nothing.
 */
package device.oaid;

import com.reyun.plugin.oaid.IRegisterCallback;

/**
 * OAID 回调工具。
 */
public final class OaidCallbacks {

    /**
     * 以空结果通知注册完成
     */
    @Deprecated
    public static void notifyComplete(IRegisterCallback callback) {
        // Throws NullPointerException when callback is null, because no check precedes the call.
        callback.onComplete("", null);
    }

    /**
     * 注册错误回调，空实现
     */
    public static void notifyError(IRegisterCallback callback, String cmId, Exception e) {
    }
}
