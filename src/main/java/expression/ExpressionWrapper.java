package expression;

/**
 * A data-bound property: the expression for later data, and the one used on the first pass.
 */
public class ExpressionWrapper extends CommandArgs {
    public final CommandArgs initialExpression;

    public ExpressionWrapper(Object value, CommandArgs initialExpression) {
        super(value);
        this.initialExpression = initialExpression != null ? initialExpression : this;
    }

    public CommandArgs getInitialExpression() {
        return initialExpression;
    }
}
