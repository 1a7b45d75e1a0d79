package app.net;

/** The status code and body text of an answered request. */
public class NetResponse {
    public final int statusCode;
    public final String body;

    public NetResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }
}
