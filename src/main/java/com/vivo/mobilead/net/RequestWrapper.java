package com.vivo.mobilead.net;

import com.vivo.mobilead.archive.CacheManager;

import java.util.Map;

/** GET whose body is stored under its URL in the primary tier of the archive cache. */
public class RequestWrapper extends BaseRequest<RequestWrapper.Result> {

    public RequestWrapper(String url, RequestInfo info) {
        super(1, url, info);
    }

    @Override
    public Result parse(HttpResponse response) {
        Result result = new Result();
        result.success = response != null && response.inputStream != null
                && CacheManager.getInstance().putPrimary(getUrl(), response.inputStream);
        return result;
    }

    @Override
    public Map<String, String> getParams2() {
        return null;
    }

    public static class Result {
        public boolean success;
    }
}
