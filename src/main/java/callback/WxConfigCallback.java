package callback;

/**
 * Registered with SocialManager to hear of the WeChat config.
 */
public interface WxConfigCallback {
}
