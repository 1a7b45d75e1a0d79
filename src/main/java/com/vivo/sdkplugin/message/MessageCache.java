/*
 * Process-wide store of PushMessage objects. init records the application context once and has to
 * run before register, which reads the package name from it. register keeps a message, and its
 * parent if given, by title and links the key to that title; findMessage follows key to title to
 * message, and updateExtUid edits the message linked to this app's own package.
 */
package com.vivo.sdkplugin.message;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

import app.crypto.StringDecryptor;

public class MessageCache {
    private static MessageCache instance;
    private Context appContext;
    private String callerPkg;
    private HashMap<String, PushMessage> messages = new HashMap<>();
    /**
     * Maps a registration key to the title of its message; only keys equal to this app's package
     * name are ever stored.
     */
    private HashMap<String, String> keyToId = new HashMap<>();

    private MessageCache() {
    }

    public static synchronized MessageCache getInstance() {
        MessageCache messageCache;
        synchronized (MessageCache.class) {
            if (instance == null) {
                instance = new MessageCache();
            }
            messageCache = instance;
        }
        return messageCache;
    }

    public PushMessage getMessage(String id) {
        return this.messages.get(id);
    }

    public String getCallerPkg() {
        return this.callerPkg;
    }

    public void init(Context context) {
        // Later calls are ignored, so the first context wins; the application context is kept
        // rather than the one passed in.
        if (this.appContext != null) {
            return;
        }
        this.appContext = context.getApplicationContext();
    }

    public void register(String key, PushMessage msg, PushMessage parentMsg) {
        LOG.i(StringDecryptor.decryptBase64(new byte[]{}, 233), StringDecryptor.decryptBase64(new byte[]{}, 180) + key + StringDecryptor.decryptBase64(new byte[]{}, 199) + this.appContext.getPackageName());
        // only messages addressed to this package are kept
        if (this.appContext.getPackageName().equals(key)) {
            synchronized (this.messages) {
                // Titles are the keys, so a message with an existing title replaces the earlier
                // entry, and registering again under the same key points that key at the newer
                // title.
                this.messages.put(msg.getTitle(), msg);
                if (parentMsg != null) {
                    this.messages.put(parentMsg.getTitle(), parentMsg);
                }
            }
            this.keyToId.put(key, msg.getTitle());
        }
    }

    /**
     * Removes only the key link; the message and its parent stay in messages, so getMessage and
     * parent lookups still find them.
     */
    public void unregister(String key, int delay) {
        this.keyToId.remove(key);
    }

    public PushMessage findMessage(String key) {
        if (TextUtils.isEmpty(key) || this.keyToId.size() <= 0) {
            return null;
        }
        String id = this.keyToId.get(key);
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        return this.messages.get(id);
    }

    public void setCallerPkg(String pkg) {
        this.callerPkg = pkg;
    }

    /** The game's own account pays as this user: it becomes the user id of the game's login. */
    public void updateExtUid(String extUid) {
        // Does nothing when init has not run or no message is linked to this app's package name;
        // the uid is then not kept for later.
        PushMessage message = findMessage(this.appContext == null ? null : this.appContext.getPackageName());
        if (message != null) {
            message.setUid(extUid);
        }
    }
}
