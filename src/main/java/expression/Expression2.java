/*
 * Node contract: render as text, evaluate against named JSON objects, and report a type.
 */
package expression;

import java.util.Map;

import org.json.JSONObject;

import value.ValueType;

public interface Expression2 {

    String describe();

    Object evaluate(Map<String, JSONObject> data);

    ValueType getType();
}
