package listener;

/**
 * Listener that the attribution bridge keeps for its SDK (set and read by native code only).
 */
public interface SdkListener {
}
