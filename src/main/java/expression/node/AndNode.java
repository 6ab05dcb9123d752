/*
 * Logical AND of two operand truthiness checks, returning a Boolean.
 */
package expression.node;

import com.bytedance.adsdk.d.d.p.ox;

import java.util.Map;

import app.expression.ExpressionParser;

import org.json.JSONObject;

public class AndNode extends BinaryNode {
	@Override
	public Object evaluate(Map<String, JSONObject> data) {
		// Java's && skips evaluating the right operand when the left is not truthy.
		return ExpressionParser.isTruthy(left.evaluate(data)) && ExpressionParser.isTruthy(right.evaluate(data));
	}

	public AndNode() {
		super(ox.DOUBLE_AMP);
	}

	@Override
	public String toString() {
		return describe();
	}
}
