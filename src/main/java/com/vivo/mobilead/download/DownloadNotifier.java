/*
 * Shows a single download-progress notification for the process through a lazily created
 * singleton. init must run first to supply the context and NotificationManager, and until then
 * showProgress does nothing. showProgress builds the channel (API 26 and up) and one reused
 * builder on first use, caches the large icon by its URL, and reposts notification id 11 with the
 * current percent. The first non-empty cacheTag to show progress claims the notification, and
 * other tags are ignored until cancel removes it and clears the claim.
 */
package com.vivo.mobilead.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobad.R;
import com.vivo.mobilead.archive.CacheManager;
import com.vivo.mobilead.util.ResourceUtils;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/**
 * 渲染下载条Notification
 */
public class DownloadNotifier {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly constructed instance.
     */
    private static volatile DownloadNotifier instance = null;

    private NotificationChannel channel;
    private Notification.Builder builder;
    private NotificationManager notificationManager;
    private Context context;
    private String iconUrl;
    private Bitmap largeIcon;
    /**
     * Empty means no task owns the notification. showProgress sets it and cancel resets it.
     */
    private String ownerTag = "";

    private DownloadNotifier() {
    }

    public static DownloadNotifier getInstance() {
        if (instance == null) {
            synchronized (DownloadNotifier.class) {
                if (instance == null) {
                    instance = new DownloadNotifier();
                }
            }
        }
        return instance;
    }

    /**
     * Without this call showProgress returns at its first check. The service it looks up is cast
     * to NotificationManager.
     */
    public void init(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(StringDecryptor.decrypt(new byte[]{}, 5));
        this.context = context;
    }

    public void showProgress(float percent, String logo, String cacheTag) {
        if (notificationManager == null || context == null) {
            return;
        }
        // While one task owns the notification, other tasks' updates are dropped. For example,
        // with ownerTag "a", a call with cacheTag "b" returns without touching it.
        if (!TextUtils.isEmpty(ownerTag) && !ownerTag.equals(cacheTag)) {
            return;
        }
        // A null or empty cacheTag leaves the notification unclaimed, so the next tag can take it.
        ownerTag = cacheTag;
        if (Build.VERSION.SDK_INT >= 26) {//8.0以上手机创建NotificationChannel
            if (channel == null) {
                channel = new NotificationChannel(StringDecoder.decode(new byte[]{}, 197),
                        StringDecoder.decode(new byte[]{}, 71), NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription(StringDecoder.decode(new byte[]{}, 70));
                channel.enableLights(false);
                channel.enableVibration(false);
                //可以设置自定义音乐
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
            }
        }
        // The builder is created once and reused, so later calls only change the title, progress
        // and icon.
        if (builder == null) {
            if (Build.VERSION.SDK_INT >= 26) {
                builder = new Notification.Builder(context, StringDecoder.decode(new byte[]{}, 253));
            } else {
                //创建一个通知对象
                builder = new Notification.Builder(context);
            }
            builder.setAutoCancel(false)
                    .setOngoing(false)//设置是否正在进行中，true不可以滑动删除，false可以滑动删除
                    .setSmallIcon(R.drawable.vivo_module_ad_download)
                    .setPriority(Notification.PRIORITY_DEFAULT);
        }
        // The bitmap is looked up again only when a new, non-empty logo URL arrives.
        if (!TextUtils.isEmpty(logo) && !logo.equals(iconUrl)) {
            iconUrl = logo;
            largeIcon = CacheManager.getInstance().getBitmap(iconUrl);
        }
        // If no bitmap is held, the cache is retried and then a bundled resource is used.
        // setLargeIcon is called only on this branch.
        if (largeIcon == null) {
            largeIcon = CacheManager.getInstance().getBitmap(iconUrl);
            if (largeIcon == null) {
                //从sdk中读取
                largeIcon = ResourceUtils.loadBitmap(context, StringDecoder.decode(new byte[]{}, 20));
            }
            builder.setLargeIcon(largeIcon);
        }
        if (builder != null && notificationManager != null) {
            // The percent is truncated, not rounded, so 42.7 shows as 42 against a maximum of 100.
            builder.setContentTitle(StringDecoder.decode(new byte[]{}, 29) + ((int) percent) + StringDecoder.decode(new byte[]{}, 129));
            builder.setProgress(100, (int) percent, false);
            Notification notification = builder.build();
            // The fixed id 11 makes every call replace the same notification, and cancel removes
            // it by that id.
            notificationManager.notify(11, notification);
        }
    }

    public void cancel() {
        if (notificationManager != null) {
            notificationManager.cancel(11);
        }
        // Releases ownership so that any task can claim the next progress notification.
        ownerTag = "";
    }
}
