package com.vivo.mobilead.net;

import java.io.InputStream;
import java.util.Map;

/** Body and headers of a successful HTTP answer. */
public class HttpResponse {
    public final InputStream inputStream;
    public final Map<String, String> headers;

    public HttpResponse(InputStream inputStream, Map<String, String> headers) {
        this.inputStream = inputStream;
        this.headers = headers;
    }
}
