package callback;

/**
 * Result callback of two callers under one name: the social manager gets a SocialResult
 * (onResult), the attribution bridge an event result (OO0o0o). Each implementer overrides its own.
 */
public interface ResultCallback {

    default void onResult(SocialResult result) {
    }

    default void OO0o0o(String result) {
    }
}
