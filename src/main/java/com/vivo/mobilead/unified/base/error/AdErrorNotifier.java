/*
 * Routes ad-failure callbacks to each ad type's listener and fills an AdError's codes and messages
 * from a numeric sub error code. Banner, reward video and interstitial listeners are called at
 * once on the caller's thread. Float icon, native express and exit float listeners are called
 * later, through a Runnable handed to the shared TaskDispatcher instance. Every notify method does
 * nothing unless both the listener and the error are non-null. The fill method shares no state
 * with the notify methods; it only writes fields on the AdError it is given.
 */
package com.vivo.mobilead.unified.base.error;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.message.ErrorMessages;
import com.vivo.mobilead.unified.exitFloat.ExitFloatAdListener;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.TaskDispatcher;
import com.vivo.mobilead.util.thread.SafeRunnable;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/**
 * 广告错误通知工具类
 * 统一处理各种广告类型的错误回调，根据错误码自动填充错误详情
 */
public class AdErrorNotifier {

    /**
     * 通知 Banner 广告加载失败
     *
     * @param listener Banner 广告监听器
     * @param error    广告错误对象
     */
    public static void notifyBannerAdFailed(UnifiedVivoBannerAdListener listener, VivoAdError error) {
        // The callback runs before this method returns, so any exception thrown by the listener
        // reaches the caller.
        if (listener != null && error != null) {
            listener.onAdFailed(error);
        }
    }

    /**
     * 通知激励视频广告加载失败
     *
     * @param listener 激励视频广告监听器
     * @param error    广告错误对象
     */
    public static void notifyRewardVideoAdFailed(UnifiedVivoRewardVideoAdListener listener, VivoAdError error) {
        // This has the same guard as the banner method: with a null listener or a null error, the
        // failure is dropped without any sign.
        if (listener != null && error != null) {
            listener.onAdFailed(error);
        }
    }

    /**
     * 通知插屏广告加载失败
     *
     * @param listener 插屏广告监听器
     * @param error    广告错误对象
     */
    public static void notifyInterstitialAdFailed(UnifiedVivoInterstitialAdListener listener, VivoAdError error) {
        if (listener != null && error != null) {
            listener.onAdFailed(error);
        }
    }

    /**
     * 通知浮标广告加载失败（通过调度器回调）
     *
     * @param listener 浮标广告监听器
     * @param error    广告错误对象
     */
    public static void notifyFloatIconAdFailed(final UnifiedVivoFloatIconAdListener listener, final VivoAdError error) {
        if (listener != null && error != null) {
            // The listener and error are captured as finals, and the callback runs whenever the
            // dispatcher runs this task. The caller therefore returns before the listener sees the
            // failure. The task is wrapped in SafeRunnable, so the listener code goes into
            // safelyRun.
            TaskDispatcher.getInstance().dispatch(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    listener.onAdFailed(error);
                }
            });
        }
    }

    /**
     * 通知原生模板广告加载失败（通过调度器回调）
     *
     * @param listener 原生模板广告监听器
     * @param error    广告错误对象
     */
    public static void notifyNativeExpressAdFailed(final UnifiedVivoNativeExpressAdListener listener, final VivoAdError error) {
        if (listener != null && error != null) {
            // This is dispatched in the same way as the float icon failure, so it is asynchronous
            // with respect to the caller.
            TaskDispatcher.getInstance().dispatch(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    listener.onAdFailed(error);
                }
            });
        }
    }

    /**
     * 通知退出浮层广告加载失败（通过调度器回调）
     *
     * @param listener 退出浮层广告监听器
     * @param error    广告错误对象
     */
    public static void notifyExitFloatAdFailed(final ExitFloatAdListener listener, final VivoAdError error) {
        if (listener != null && error != null) {
            // This is also asynchronous. A null check done here is not repeated inside the task,
            // but both values are final and cannot change before the task runs.
            TaskDispatcher.getInstance().dispatch(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    listener.onAdFailed(error);
                }
            });
        }
    }

    /**
     * 根据错误码填充 AdError 的子错误码和错误消息
     *
     * @param error      待填充的 AdError 对象
     * @param subErrorCode 子错误码
     */
    public static void fillAdErrorDetails(AdError error, int subErrorCode) {
        // A null error makes the whole method a no-op, and no sub code or message is written.
        if (error == null) {
            return;
        }

        // 错误码在 2 到 5 之间时同时设置主错误码和主错误消息
        if (subErrorCode >= 2 && subErrorCode <= 5) {
            error.setErrorCode(ErrorMessages.decodeSource(subErrorCode));
            error.setErrorMsg(ErrorMessages.getMessage(subErrorCode));
        }
        // The raw value is stored first, so any code with no case below, for example 0 or 19,
        // keeps it as the sub code and gets no new sub message.
        error.setSubCode(subErrorCode);

        // 根据错误码设置子错误消息；4012-4015 映射为子错误码 2-5
        switch (subErrorCode) {
            case 2:
                error.setSubCode(2);
                error.setSubMsg(StringDecryptor.decryptBase64(new byte[]{}, 149));
                break;
            case 3:
                error.setSubCode(3);
                error.setSubMsg(StringDecoder.decode(new byte[]{}, 75));
                break;
            case 4:
                error.setSubCode(4);
                error.setSubMsg(StringDecryptor.decryptBase64(new byte[]{}, 44));
                break;
            case 5:
                error.setSubCode(5);
                error.setSubMsg(StringDecryptor.decryptBase64(new byte[]{}, 80));
                break;
            // For example, with input 4013 the error first gets sub code 4013 above. This case
            // then overwrites it with 3 and uses the same message source as case 3. The main code
            // is left untouched because 4013 is outside 2 to 5.
            case 4012:
                error.setSubCode(2);
                error.setSubMsg(StringDecryptor.decryptBase64(new byte[]{}, 149));
                break;
            case 4013:
                error.setSubCode(3);
                error.setSubMsg(StringDecoder.decode(new byte[]{}, 75));
                break;
            case 4014:
                error.setSubCode(4);
                error.setSubMsg(StringDecryptor.decryptBase64(new byte[]{}, 44));
                break;
            case 4015:
                error.setSubCode(5);
                error.setSubMsg(StringDecryptor.decryptBase64(new byte[]{}, 80));
                break;
            // The cases from here to the end change only the sub message. Their sub code stays the
            // raw value written before the switch. Case order has no effect because every label is
            // distinct.
            case 8:
                error.setSubMsg(StringDecoder.decode(new byte[]{}, 74));
                break;
            case 16:
                error.setSubMsg(StringDecoder.decode(new byte[]{}, 203));
                break;
            case 14:
                error.setSubMsg(StringDecoder.decode(new byte[]{}, 79));
                break;
            case 11:
                error.setSubMsg(StringDecoder.decode(new byte[]{}, 66));
                break;
            case 13:
                error.setSubMsg(StringDecoder.decode(new byte[]{}, 160));
                break;
            case 10:
                error.setSubMsg(StringDecoder.decode(new byte[]{}, 20));
                break;
            case 9:
                error.setSubMsg(StringDecoder.decode(new byte[]{}, 112));
                break;
            case 1:
                error.setSubMsg(StringDecoder.decode(new byte[]{}, 214));
                break;
            case 6:
                error.setSubMsg(StringDecoder.decode(new byte[]{}, 159));
                break;
            case 7:
                error.setSubMsg(StringDecryptor.decryptBase64(new byte[]{}, 217));
                break;
            case 12:
                error.setSubMsg(StringDecryptor.decryptBase64(new byte[]{}, 83));
                break;
            case 15:
                error.setSubMsg(StringDecryptor.decryptBase64(new byte[]{}, 234));
                break;
            case 17:
                error.setSubMsg(StringDecryptor.decryptBase64(new byte[]{}, 126));
                break;
            case 18:
                error.setSubMsg(StringDecryptor.decryptBase64(new byte[]{}, 240));
                // There is no default branch, so an unmatched code leaves any earlier sub message
                // on the error in place.
                break;
        }
    }

}
