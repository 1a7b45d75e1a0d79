package agent;

/**
 * Log sink type of one of BaseAdAgent's agent fields.
 */
public class DatabaseLogSink {
}
