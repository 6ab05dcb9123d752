/*
 * String literal node whose evaluation returns the literal unchanged.
 */
package expression.node;

import com.bytedance.adsdk.d.d.p.iw;

import java.util.Map;

import expression.Expression2;

import value.ValueType;

import org.json.JSONObject;

public class StringNode implements Expression2 {

    public StringNode(String literals) {
        value = literals;
    }

    public final String value;

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        return value;
    }

    @Override
    public ValueType getType() {
        return iw.STRING;
    }


    @Override
    public String describe() {
        // Quotes are added only for display, so the value abc renders as 'abc' while evaluate
        // still returns abc.
        return "'" + value + "'";
    }

    public String toString() {
        return describe();
    }
}
