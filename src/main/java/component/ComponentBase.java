package component;

/**
 * Base of the ad layer's singleton components (AdListenerRegistry, AdManager2, AdTracker).
 */
public class ComponentBase {
}
