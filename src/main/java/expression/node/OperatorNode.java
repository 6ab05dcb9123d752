/*
 * Token node holding an operator: it renders as the operator's dq() result and reports the
 * operator itself as its type, but cannot be evaluated.
 */
package expression.node;

import com.bytedance.adsdk.d.d.p.ox;

import java.util.Map;

import expression.Expression2;

import value.ValueType;

import org.json.JSONObject;

public class OperatorNode implements Expression2 {
	public final ox operator;

	@Override
	public Object evaluate(Map<String, JSONObject> data) {
		// Any call to evaluate throws.
		throw new UnsupportedOperationException();
	}

	@Override
	public ValueType getType() {
		return operator;
	}

	public OperatorNode(ox operator) {
		this.operator = operator;
	}

	@Override
	public String describe() {
		return operator.dq();
	}

	@Override
	public String toString() {
		return describe();
	}
}
