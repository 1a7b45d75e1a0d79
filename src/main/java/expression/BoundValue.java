package expression;

/**
 * A value already resolved from the data; two are equal when their values are.
 */
public class BoundValue extends CommandArgs {
    public BoundValue(Object value) {
        super(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BoundValue && String.valueOf(value).equals(String.valueOf(((BoundValue) o).value));
    }

    @Override
    public int hashCode() {
        return String.valueOf(value).hashCode();
    }
}
