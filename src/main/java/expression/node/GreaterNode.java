/*
 * Greater-than comparison that yields null when either operand is null.
 */
package expression.node;

import com.bytedance.adsdk.d.d.p.ox;

import java.util.Map;

import org.json.JSONObject;

public class GreaterNode extends BinaryNode {
	@Override
	public Object evaluate(Map<String, JSONObject> data) {
		Object v1 = left.evaluate(data);
		if (v1 == null)
			return null;
		Object v2 = right.evaluate(data);
		if (v2 == null)
			return null;
		// Only the right operand is cast to Number; the left is passed uncast.
		return operation.GreaterComparer.compute(v1, (Number) v2);
	}

	public GreaterNode() {
		super(ox.GT);
	}

}
