package property;

/**
 * The key of an array-bound property of a node.
 */
public class PropertyKey {
    public final String name;

    public PropertyKey(String name) {
        this.name = name;
    }
}
