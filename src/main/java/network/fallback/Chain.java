package network.fallback;

import app.net.AdInfo;
import app.net.NetResponse;

/** The rest of the request chain, as an interceptor sees it. */
public interface Chain {
    AdInfo request();

    NetResponse proceed(AdInfo request) throws Exception;
}
