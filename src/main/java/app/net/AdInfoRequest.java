package app.net;

/** A request made from a URL, a method and a body. */
public class AdInfoRequest extends AdInfo {
    public AdInfoRequest(String url, Method method, byte[] body) {
        super(url, method, body);
    }
}
