package request;

/**
 * A request of the analytics session and module registry (app.jsbridge), whose bodies are native:
 * only the type and its callback type are named in the source.
 */
public class Request {

    /** Callback of a request; its methods are not in the source. */
    public interface Callback {
    }
}
