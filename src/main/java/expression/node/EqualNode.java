/*
 * Equality test that treats two nulls as equal, compares numbers by value and everything else with
 * equals.
 */
package expression.node;

import com.bytedance.adsdk.d.d.p.ox;

import java.util.Map;

import operation.NumberEquality;

import org.json.JSONObject;

public class EqualNode extends BinaryNode {

	public EqualNode() {
		super(ox.EQ);
	}

	@Override
	public Object evaluate(Map<String, JSONObject> data) {
		Object v1 = left.evaluate(data);
		Object v2 = right.evaluate(data);
		if (v1 == null && v2 == null)
			return true;
		if(v1 == null && v2 != null) return false;
		if(v1 != null && v2 == null) return  false;
		// Plain equals is false for Integer 1 and Long 1, so numbers are handed to NumberEquality
		// instead.
		if (v1 instanceof Number && v2 instanceof Number) {
			return NumberEquality.compute((Number) v1, (Number) v2);
		}
		return v1.equals(v2);
	}

}
