/*
 * Computes left <= right as the negation of left > right, with null operands giving null.
 */
package expression.node;

import com.bytedance.adsdk.d.d.p.ox;

import java.util.Map;

import org.json.JSONObject;

public class LessOrEqualNode extends BinaryNode {

	@Override
	public Object evaluate(Map<String, JSONObject> data) {
		Object v1 = left.evaluate(data);
		if (v1 == null)
			return null;
		Object v2 = right.evaluate(data);
		if (v2 == null)
			return null;
		// Example: 2 <= 5 becomes !(2 > 5), which is true.
		return !((Boolean) operation.GreaterComparer.compute(v1, (Number) v2));
	}

	public LessOrEqualNode() {
		super(ox.LT_EQ);
	}

}
