/*
 * Subtracts the right Number from the left via Subtractor; a null operand makes the result null.
 */
package expression.node;

import com.bytedance.adsdk.d.d.p.ox;

import java.util.Map;

import org.json.JSONObject;

public class SubtractNode extends BinaryNode {

	@Override
	public Object evaluate(Map<String, JSONObject> data) {
		Object v1 = left.evaluate(data);
		if (v1 == null)
			return null;
		Object v2 = right.evaluate(data);
		if (v2 == null)
			return null;
		// Non-Number operands fail the cast.
		return operation.Subtractor.compute((Number) v1, (Number) v2);
	}

	public SubtractNode() {
		super(ox.MINUS);
	}

}
