/*
 * Keeps the last PushMessage passed to save in one eagerly made instance; each save replaces the
 * previous message.
 */
package com.vivo.unionsdk.account;

import com.vivo.sdkplugin.message.PushMessage;

/** The login the maker client reported last. */
public class LoginStore {
    private static final LoginStore INSTANCE = new LoginStore();
    private PushMessage login;

    public static LoginStore getInstance() {
        return INSTANCE;
    }

    public void save(PushMessage message) {
        login = message;
    }
}
