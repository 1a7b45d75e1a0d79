package app.delegate;

/**
 * A listener of the actions of a whole node tree.
 */
public interface ViewTreeListener extends NodeCallback {
}
