/*
 * Ternary node that evaluates the condition first and then only the chosen branch, so the other
 * branch is never evaluated.
 */
package expression.node;

import com.bytedance.adsdk.d.d.p.iw;

import java.util.Map;

import expression.ConditionalExpression;
import expression.Expression2;

import value.ValueType;

import org.json.JSONObject;

public class ConditionalNode implements ConditionalExpression {

	public Expression2 condition;
	public Expression2 thenNode;
	public Expression2 elseNode;

	public ConditionalNode() {
	}

	@Override
	public Object evaluate(Map<String, JSONObject> data) {
		// A null condition short-circuits to null; otherwise the result must be a Boolean, since
		// the cast rejects other types.
		Object c = condition.evaluate(data);
		if (c == null)
			return null;
		if ((Boolean) c) {
			return thenNode.evaluate(data);
		}
		return elseNode.evaluate(data);
	}

	@Override
	public ValueType getType() {
		return iw.OPERATOR_RESULT;
	}

	@Override
	public void setThen(Expression2 then) {
		this.thenNode = then;
	}

	@Override
	public void setElse(Expression2 e) {
		this.elseNode = e;
	}

	@Override
	public void setCondition(Expression2 cond) {
		this.condition = cond;
	}

	@Override
	public String describe() {
		// Renders as cond?then:else, for example flag?'a':'b'.
		return condition.describe() + "?" + thenNode.describe() + ":" + elseNode.describe();
	}

	@Override
	public String toString() {
		return describe();
	}

}
