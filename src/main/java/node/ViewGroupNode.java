package node;

/**
 * Base of PlacementAgent; subclasses do their work in ooO0oo0().
 */
public abstract class ViewGroupNode {

    public abstract void ooO0oo0();
}
