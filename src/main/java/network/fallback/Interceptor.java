package network.fallback;

import app.net.NetResponse;

/** One step of the request chain: answers the request itself or hands it on. */
public interface Interceptor {
    NetResponse intercept(Chain chain) throws Exception;
}
