/*
 * Token node wrapping a symbol that serves as its type and its text; like OperatorNode, it throws
 * when evaluated.
 */
package expression.node;

import com.bytedance.adsdk.d.d.p.p;

import java.util.Map;

import expression.Expression2;

import value.ValueType;

import org.json.JSONObject;

public class SymbolNode implements Expression2 {

	public p symbol;

	@Override
	public Object evaluate(Map<String, JSONObject> data) {
		throw new UnsupportedOperationException();
	}

	@Override
	public ValueType getType() {
		// The symbol object itself is returned as the ValueType.
		return symbol;
	}

	public SymbolNode(p symbol) {
		this.symbol = symbol;
	}

	@Override
	public String describe() {
		return symbol.dq();
	}

	@Override
	public String toString() {
		return describe();
	}

}
