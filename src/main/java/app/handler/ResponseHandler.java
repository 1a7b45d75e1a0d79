package app.handler;

import app.net.NetResponse;

/** Takes the response of an async request. */
public interface ResponseHandler {
    void handle(NetResponse response);
}
