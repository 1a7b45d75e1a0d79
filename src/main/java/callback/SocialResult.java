package callback;

/**
 * Result of a social request (login, share, invite, user info) handed to a ResultCallback.
 */
public class SocialResult {
}
