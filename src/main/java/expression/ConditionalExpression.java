/*
 * Setter contract for a ternary node's condition, then-branch and else-branch.
 */
package expression;

public interface ConditionalExpression extends Expression2 {

    void setThen(Expression2 then);

    void setElse(Expression2 e);

    void setCondition(Expression2 cond);

}
