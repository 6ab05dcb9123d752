/*
 * Adds two evaluated operands, or concatenates them when either is a String. The result is null if
 * either side is null.
 */
package expression.node;

import com.bytedance.adsdk.d.d.p.ox;

import java.util.Map;

import org.json.JSONObject;

public class AddNode extends BinaryNode {
	/**
	 * One reusable builder per thread, so concurrent evaluations never share a buffer.
	 */
	public static final ThreadLocal<StringBuilder> builderCache = new ThreadLocal<StringBuilder>() {

		@Override
		public StringBuilder initialValue() {
			return newBuilder();
		}

		public StringBuilder newBuilder() {
			return new StringBuilder();

		}

	};

	@Override
	public Object evaluate(Map<String, JSONObject> data) {
		Object v1 = left.evaluate(data);
		if (v1 == null)
			return null;
		Object v2 = right.evaluate(data);
		if (v2 == null)
			return null;
		// A string on either side turns the addition into concatenation
		if (v1 instanceof String || v2 instanceof String) {
			StringBuilder stringBuilder = builderCache.get();
			stringBuilder.append(v1);
			stringBuilder.append(v2);
			String value = stringBuilder.toString();
			// Clearing after toString leaves the cached builder empty for the next call; "a" + 1
			// yields "a1".
			stringBuilder.setLength(0);
			return value;
		}
		return operation.Adder.compute((Number) v1, (Number) v2);
	}

	public AddNode() {
		super(ox.PLUS);
	}

}
