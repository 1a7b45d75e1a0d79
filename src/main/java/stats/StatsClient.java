package stats;

/**
 * Statistics client that NativeDispatchProxy creates.
 */
public class StatsClient {
}
