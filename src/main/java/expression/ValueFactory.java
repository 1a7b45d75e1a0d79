/*
 * Wraps a resolved value as a BoundValue, compared by its string form.
 */
package expression;

public class ValueFactory {
    public static BoundValue create(Object value) {
        return new BoundValue(value);
    }
}
