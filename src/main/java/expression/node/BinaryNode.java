/*
 * Base for two-operand nodes: holds left, right and operator, and renders them in the order left,
 * operator's dq() result, right.
 */
package expression.node;

import com.bytedance.adsdk.d.d.p.iw;
import com.bytedance.adsdk.d.d.p.ox;

import expression.Expression2;

import value.ValueType;

public abstract class BinaryNode implements Expression2 {

    /**
     * Left and right must be set through the setters before describe or evaluate, which
     * dereference them without null checks.
     */
    public Expression2 left;
    public Expression2 right;
    public ox operator;


    public void setRight(Expression2 right) {
        this.right = right;
    }

    public void setLeft(Expression2 left) {
        this.left = left;
    }

    public BinaryNode(ox operator) {
        this.operator = operator;
    }

    @Override
    public String describe() {
        return left.describe() + operator.dq() + right.describe();
    }

    @Override
    public ValueType getType() {
        return iw.OPERATOR_RESULT;
    }

    @Override
    public String toString() {
        return describe();
    }


}
