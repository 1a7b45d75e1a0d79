/*
 * Stores cookie strings per account through CookieEncryptUtil and later replays a stored one into
 * the WebView CookieManager. saveCookie encrypts the cookie under the message's id-or-title and
 * records that account as the last one. syncCookies takes the account from a parsed pay-info
 * message, falling back to that last account, then decrypts its cookie, splits it into name/value
 * pairs and sets each pair on one fixed URL. The shared static context is replaced on every
 * getInstance(Context) call, so that call must come before the others.
 */
package com.vivo.unionsdk.session;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.vivo.sdkplugin.message.PushMessage;
import com.vivo.unionsdk.cookie.CookieUtils;
import com.vivo.unionsdk.utils.CookieEncryptUtil;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class CookieSyncManager {
    /**
     * Static and overwritten by each getInstance(Context) call; it stays null until the first such
     * call.
     */
    private static Context appContext;

    public static final class CookieSyncManagerHolder {
        private static final CookieSyncManager instance = new CookieSyncManager();

        public static CookieSyncManager getInstance() {
            return instance;
        }
    }

    public static CookieSyncManager getInstance(Context context) {
        appContext = context.getApplicationContext();
        return CookieSyncManagerHolder.getInstance();
    }

    private CookieSyncManager() {
    }

    /**
     * Returns false without touching storage when the message is null or the account or cookie is
     * empty. An exception is logged and yields false, unless encrypt had already returned true
     * before updateLastAccount threw.
     */
    public boolean saveCookie(PushMessage message, String cookie) {
        boolean flagSuccess = false;
        String accountname = null;
        if (message != null) {
            accountname = message.getIdOrTitle();
        }
        if (TextUtils.isEmpty(accountname)) {
            return false;
        }
        if (TextUtils.isEmpty(cookie)) {
            return false;
        }
        try {
            flagSuccess = CookieEncryptUtil.encrypt(appContext, accountname, cookie);
            CookieEncryptUtil.updateLastAccount(appContext, accountname);
        } catch (Exception e) {
            LOG.i(StringDecoder.decode(new byte[]{}, 187), StringDecoder.decode(new byte[]{}, 206) + e.toString());
        }
        return flagSuccess;
    }

    /**
     * Splits the string into entries on one separator, then splits each entry on a second. An
     * entry that doesn't give exactly two parts is dropped, so a value containing the second
     * separator is lost. Names are trimmed while values are kept as they are, and a later
     * duplicate name overwrites an earlier one.
     */
    private static Map<String, String> parseCookies(String cookie) {
        Map<String, String> values = new HashMap<String, String>();
        if (TextUtils.isEmpty(cookie)) {
            return values;
        }
        for (String str : cookie.split(StringDecoder.decode(new byte[]{}, 66))) {
            if (!TextUtils.isEmpty(str)) {
                String[] arrayKV = str.split(StringDecoder.decode(new byte[]{}, 98));
                if (arrayKV.length == 2) {
                    values.put(arrayKV[0].trim(), arrayKV[1]);
                }
            }
        }
        return values;
    }

    public void syncCookies(SyncCallback syncCallback) {
        if (syncCallback == null) {
            return;
        }
        String account = null;
        // The fallback to the last saved account runs only when a message was parsed but has no
        // id-or-title; a null message leaves the account null and ends the sync below.
        PushMessage message = CookieUtils.parsePayInfo(StringDecryptor.decode(new byte[]{}, 55));
        if (message != null) {
            account = message.getIdOrTitle();
            if (TextUtils.isEmpty(account)) {
                account = CookieEncryptUtil.getLastAccount(appContext);
                LOG.i(StringDecryptor.decode(new byte[]{}, 53), StringDecoder.decode(new byte[]{}, 122) + account);
                AccountManager.getInstance().reportAccount(account);
            }
        }
        if (TextUtils.isEmpty(account)) {
            LOG.i(StringDecoder.decode(new byte[]{}, 57), StringDecryptor.decode(new byte[]{}, 185));
            syncCallback.onSyncComplete();
            return;
        }
        try {
            String cookie = CookieEncryptUtil.decrypt(appContext, account);
            if (TextUtils.isEmpty(cookie)) {
                // Returning here still runs the finally block, so once the callback is non-null,
                // every path calls onSyncComplete exactly once.
                return;
            }
            CookieManager instance = CookieManager.getInstance();
            instance.setAcceptCookie(true);
            for (Map.Entry<String, String> cookies : parseCookies(cookie).entrySet()) {
                CookieManager instance2 = CookieManager.getInstance();
                String url = StringDecoder.decode(new byte[]{}, 50);
                instance2.setCookie(url, cookies.getKey() + StringDecoder.decode(new byte[]{}, 11) + cookies.getValue());
            }
            // flush writes the cookies set above to storage before the finally block tells the
            // caller that syncing is done.
            CookieManager.getInstance().flush();
        } catch (Exception e2) {
            LOG.e(StringDecryptor.decode(new byte[]{}, 28), StringDecoder.decode(new byte[]{}, 194) + e2.toString());
        } finally {
            syncCallback.onSyncComplete();
        }
    }

    public String getLastAccount() {
        return CookieEncryptUtil.getLastAccount(appContext);
    }
}
