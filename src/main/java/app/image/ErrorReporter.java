/*
 * Maps ad load outcomes to numeric event IDs and sends them through EventDispatcher, attaching
 * error details only on failure.
 */
package app.image;

import app.ad.AdConfig;

import app.event.EventDispatcher;
import app.event.JsonParams;
import app.event.ReportParams;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class ErrorReporter {

    /**
     * Each argument is added only when non-null, so passing both as null returns empty params.
     */
    public static JsonParams buildError(Exception exception, String errCode) {
        JsonParams params = new JsonParams();
        if (exception != null) {
            params.put(StringDecoder.decode(new byte[]{}, 170), exception.getMessage());
        }
        if (errCode != null) {
            params.put(StringDecryptor.decryptBase64(new byte[]{}, 148), errCode);
        }
        return params;
    }

    public static void reportResult(AdConfig adConf, boolean succeeded,
                                    ReportParams reportParams, int offset, Exception exception) {
        int eventId = -1;

        // Only these two configs report: the fullscreen one sends 1030009 on success and 1030007
        // on failure, the other sends 1031007 or 1031008; any other config returns without
        // sending.
        if (adConf == AdConfig.UNIFIED_INTERSTITIAL_FULLSCREEN) {
            eventId = succeeded ? 1030009 : 1030007;
        } else if (adConf == AdConfig.UNIFIED_INTERSTITIAL) {
            eventId = succeeded ? 1031007 : 1031008;
        } else {
            return;
        }

        JsonParams params = null;
        // Success sends null params; failure carries only the exception message, since no error
        // code is passed.
        if (!succeeded) {
            params = buildError(exception, null);
        }
        EventDispatcher.sendWithSampleIdParams(eventId, reportParams, offset, params);
    }
}
