package callback;

/**
 * Registered with SocialManager to hear the results of launched mini programs.
 */
public interface MiniProgramCallback {
}
