/*
 * Carries a failure reason to DataLoadListener; only type 0 sets a message, other types leave it
 * null, and code stays -1.
 */
package com.vivo.unionsdk.request;

import app.crypto.StringDecryptor;

public class LoadError {
    private String message;
    private int code = -1;

    public LoadError(int type) {
        switch (type) {
            case 0:
                message = StringDecryptor.decryptBase64(new byte[0], 84);
                break;
        }
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
