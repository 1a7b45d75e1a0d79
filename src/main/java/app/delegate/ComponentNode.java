/*
 * Declares an abstract ViewNode subclass that adds no members of its own.
 */
package app.delegate;

public abstract class ComponentNode extends ViewNode {

}
