package app.hooks;

/**
 * Hook interface under which a service registry keeps its implementation.
 */
public interface ViewCallback {
}
