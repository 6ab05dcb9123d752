/*
 * Numeric literal node that parses its text once at construction and returns that same boxed value
 * on every evaluation.
 */
package expression.node;

import com.bytedance.adsdk.d.d.p.iw;

import java.util.Map;

import expression.Expression2;

import value.ValueType;

import org.json.JSONObject;

public class NumberNode implements Expression2 {

    public NumberNode(String literals) {
        // Integer literals fall back to Long, decimals to Double when Float overflows
        if (literals.indexOf('.') < 0) {
            try {
                // "42" becomes Integer; "3000000000" overflows int and falls back to Long, while
                // text too large for Long throws.
                value = Integer.valueOf(literals);
            } catch (NumberFormatException nfe) {
                value = Long.valueOf(literals);
            }
        } else {
            // "1.5" stays Float; "1.0e39" parses to Float infinity, so it is reparsed as Double.
            value = Float.valueOf(literals);
            if (Float.isInfinite(value.floatValue())) {
                value = Double.valueOf(literals);
            }
        }

    }

    public Number value;


    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        return value;
    }

    @Override
    public ValueType getType() {
        return iw.NUMBER;
    }

    @Override
    public String describe() {
        return value.toString();
    }

    public String toString() {
        return describe();
    }
}
