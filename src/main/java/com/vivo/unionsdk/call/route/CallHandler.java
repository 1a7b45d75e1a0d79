/*
 * Handles one SdkCall for the ISdkClient it is given.
 */
package com.vivo.unionsdk.call.route;

import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;

public interface CallHandler {

    void handle(ISdkClient client, SdkCall call);
}
