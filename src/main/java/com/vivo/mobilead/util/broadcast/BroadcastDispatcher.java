/*
 * A process-wide dispatcher that routes received broadcasts to callbacks registered under a
 * payload string. Callers add callbacks with addListener and then call ensureReceiver, which
 * registers a single BroadcastReceiver on the SDK context. While ActivityLifecycleManager reports
 * the app in the foreground, a message with a matching payload goes to its callbacks at once. In
 * the background the latest message for each payload is held in pending and replayed on the next
 * foreground. Removing the last key or callback unregisters the receiver, empties both maps and
 * clears the singleton.
 */
package com.vivo.mobilead.util.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.lifecycle.ActivityLifecycleManager;
import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.util.LogUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class BroadcastDispatcher {
    private MessageReceiver receiver;
    /**
     * Stays at 0 or 1 through these methods: registration is skipped while it is 1, and release is
     * skipped while it is 0.
     */
    private final AtomicInteger refCount = new AtomicInteger(0);
    /**
     * The lists are CopyOnWriteArrayList, so delivery can iterate them while callbacks are added
     * or removed.
     */
    private Map<String, List<MessageCallback>> listeners;
    /**
     * Created on the first message received in the background. It keeps one message per payload,
     * and a newer one replaces the older.
     */
    private Map<String, AdBroadcastMessage> pending;
    private volatile static BroadcastDispatcher instance = null;

    private BroadcastDispatcher() {
        listeners = new ConcurrentHashMap<>();
    }

    // 获取单实例
    public static BroadcastDispatcher getInstance() {
        // Double-checked locking. The volatile field lets the unlocked first read see a fully
        // constructed instance.
        if (instance == null) {
            synchronized (BroadcastDispatcher.class) {
                if (instance == null) {
                    instance = new BroadcastDispatcher();
                }
            }
        }
        return instance;
    }

    public void ensureReceiver(String actionKey) {
        // Registers only for a key that already has callbacks, so addListener must come first.
        if (!TextUtils.isEmpty(actionKey) && listeners != null && listeners.containsKey(actionKey)) {
            registerReceiver();
        }
    }

    private void registerReceiver() {
        if (refCount.get() == 1) return;
        refCount.incrementAndGet();
        IntentFilter filter = new IntentFilter();
        // The filter's action and the action checked in MessageReceiver.onReceive come from
        // separate StringDecoder calls. A broadcast reaches callbacks only if it passes both.
        filter.addAction(StringDecoder.decode(new byte[]{}, 104));
        if (receiver == null) {
            receiver = new MessageReceiver(new MessageCallback() {
                @Override
                public void onMessage(AdBroadcastMessage message) {
                    // A payload reaches only the callbacks stored under a key exactly equal to it.
                    if (listeners == null || message == null || TextUtils.isEmpty(message.getPayload())) return;
                    for (Map.Entry<String, List<MessageCallback>> stringListEntry : listeners.entrySet()) {
                        if (stringListEntry == null || !message.getPayload().equals(stringListEntry.getKey())) {
                            continue;
                        }
                        // In the foreground every non-null callback for the key runs now, on the
                        // receiver's thread.
                        if (!ActivityLifecycleManager.getInstance().isInBackground()) {
                            if (stringListEntry.getValue() != null && stringListEntry.getValue().size() > 0) {
                                for (MessageCallback callback : stringListEntry.getValue()) {
                                    if (callback != null) {
                                        callback.onMessage(message);
                                    }
                                }
                            }
                        } else {
                            // A concurrent map lets onForeground iterate and remove entries while
                            // new messages arrive.
                            if (pending == null) pending = new ConcurrentHashMap<>();
                            pending.put(message.getPayload(), message);
                        }
                    }


                }
            });
        }
        // Without an SDK context the receiver is not registered.
        Context context = SdkManager.getInstance().getContext();
        if (context != null) {
            // The overload that takes flags exists from API 26. RECEIVER_EXPORTED opens the
            // receiver to broadcasts from other apps.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
        }
        // onForeground replays the pending messages, and onBackground does nothing.
        ActivityLifecycleManager.getInstance().setStateListener(new ActivityLifecycleManager.ActivityStateListener() {
            @Override
            public void onBackground() {

            }

            @Override
            public void onForeground() {
                if (pending == null) return;
                for (Map.Entry<String, AdBroadcastMessage> pendingItem : pending.entrySet()) {
                    if (pendingItem != null) {
                        if (!TextUtils.isEmpty(pendingItem.getKey()) && listeners != null && listeners.get(pendingItem.getKey()) != null && listeners.get(pendingItem.getKey()).size() > 0) {
                            for (MessageCallback callback : listeners.get(pendingItem.getKey())) {
                                AdBroadcastMessage message = pendingItem.getValue();
                                String key = pendingItem.getKey();
                                if (callback != null && message != null && !TextUtils.isEmpty(key)) {
                                    // A held message is expanded into the types before it. Type 1
                                    // is delivered as is, type 2 as 1 then 2, and type 3 as 1, 2,
                                    // then 3, each carrying the same payload. Any other type
                                    // delivers nothing but is still removed.
                                    switch (message.getType()) {
                                        case 1:
                                            callback.onMessage(message);
                                            break;
                                        case 2:
                                            callback.onMessage(new AdBroadcastMessage(1, message.getPayload()));
                                            callback.onMessage(message);
                                            break;
                                        case 3:
                                            callback.onMessage(new AdBroadcastMessage(1, message.getPayload()));
                                            callback.onMessage(new AdBroadcastMessage(2, message.getPayload()));
                                            callback.onMessage(message);
                                            break;
                                    }
                                    // The key is removed after its first callback. The loop still
                                    // holds its own message reference, so each remaining callback
                                    // under that key gets the full replay. For example, with two
                                    // callbacks and a type 2 message, each receives 1 then 2.
                                    if (pending != null) {
                                        pending.remove(key);
                                    }
                                }
                            }
                        }
                    }
                }

            }
        });
    }

    // 注册指定 payload 的回调
    public void addListener(String payload, MessageCallback callback) {
        // Empty payloads and null callbacks are ignored. Adding the same callback twice stores it
        // twice, so it is then called twice per message.
        if (TextUtils.isEmpty(payload) || callback == null || listeners == null) return;
        if (!listeners.containsKey(payload)) {
            List<MessageCallback> callBacks = new CopyOnWriteArrayList<>();
            callBacks.add(callback);
            listeners.put(payload, callBacks);
        } else {
            List<MessageCallback> callBacks = listeners.get(payload);
            if (callBacks != null) {
                callBacks.add(callback);
            }
        }

    }

    // 指定 payload 下是否已注册该回调
    public boolean hasListener(String payload, MessageCallback callback) {
        if (TextUtils.isEmpty(payload) || callback == null || listeners == null) return false;
        List<MessageCallback> callBacks = listeners.get(payload);
        if (callBacks != null && callBacks.size() > 0) {
            for (MessageCallback back : callBacks) {
                // Compares by identity, not equals.
                if (back == callback) return true;
            }
        }
        return false;
    }

    // 移除指定 payload 的回调
    public void removeKey(String payload ) {
        if (TextUtils.isEmpty(payload)||listeners == null) return;
        if (listeners.containsKey(payload)) {
            // Removing the last key calls release, which tears the whole dispatcher down.
            listeners.remove(payload);
            if (listeners.size() == 0) {
                release();
            }
        }
    }

    // 移除指定回调
    public void removeListener(MessageCallback callback) {
        if (callback == null) return;
        if (listeners != null && listeners.size() > 0) {
            // Removes the first occurrence of the callback from each key's list. A key left with
            // an empty list is removed, and an emptied map triggers release.
            for (Map.Entry<String, List<MessageCallback>> stringListEntry : listeners.entrySet()) {
                if (stringListEntry != null) {
                    List<MessageCallback> callBacks = stringListEntry.getValue();
                    if (callBacks != null && callBacks.size() > 0) {
                        if (callBacks.contains(callback)) {
                            callBacks.remove(callback);
                            if (callBacks.size() == 0) {
                                listeners.remove(stringListEntry.getKey());
                                if (listeners.size() == 0) {
                                    release();
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    private void release() {
        // The receiver is unregistered at most once per registration.
        if (refCount.get() == 0) return;
        refCount.decrementAndGet();
        if (receiver != null && SdkManager.getInstance().getContext() != null) {
            try {
                // Unregistering a receiver that is not registered throws. Any Throwable here is
                // logged rather than propagated.
                SdkManager.getInstance().getContext().unregisterReceiver(receiver);
            } catch (Throwable e) {
                String message = StringDecryptor.decryptBase64(new byte[]{}, 150) + e.getMessage();
                LogUtil.log(StringDecoder.decode(new byte[]{}, 35), message);
            }

        }
        if (pending != null) {
            pending.clear();
        }
        // The next getInstance builds a new dispatcher with empty maps and no receiver. Callers
        // holding this instance keep using its now-empty maps.
        instance = null;
        if (listeners != null) {
            listeners.clear();
        }
    }

    /**
     * Only filters by action and hands each matching intent, as an AdBroadcastMessage, to the
     * single callback given at construction.
     */
    public static class MessageReceiver extends BroadcastReceiver {
        private MessageCallback callback;

        public MessageReceiver(MessageCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                // A null intent or one with another action is ignored.
                if (StringDecoder.decode(new byte[]{}, 246).equals(action) && this.callback != null) {
                    AdBroadcastMessage adBroadcastMessage = new AdBroadcastMessage(intent);
                    this.callback.onMessage(adBroadcastMessage);
                }
            }
        }
    }
}
