package com.vivo.mobilead.unified.base.error;

import com.vivo.mobilead.unified.base.message.ErrorMessages;

/** Error codes handed to the ad listeners. */
public class ErrorCodes {
    /** The ad error code of a player error: the player's code under the ad codes' prefix. */
    public static int toAdErrorCode(int errorType) {
        return ErrorMessages.decodeCode(errorType);
    }
}
