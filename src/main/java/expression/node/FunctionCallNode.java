/*
 * Evaluates each argument expression, looks up the named function, and calls it with the
 * "default_key" JSON object and the argument values. A FunctionCall record of the name and values
 * is rebuilt on every evaluation and kept in the call field.
 */
package expression.node;

import com.bytedance.adsdk.d.d.p.d;

import java.util.Map;

import expression.Expression2;

import function.Function;
import function.FunctionDispatcher;

import invocation.FunctionCall;

import value.ValueType;

import org.json.JSONObject;

public class FunctionCallNode implements Expression2 {

    public String name;
    public Expression2[] args;
    public FunctionCall call;

    public FunctionCallNode(String name) {
        this.name = name;
    }

    @Override
    public String describe() {
        StringBuilder builder = new StringBuilder();
        builder.append(name).append("(");
        // Each argument is followed by a comma, so f with two arguments renders as f(x,y,).
        if (args != null && args.length > 0) {
            for (int i = 0; i < args.length; i++) {
                builder.append(args[i].describe());
                builder.append(",");
            }
        }
        builder.append(")");
        return builder.toString();
    }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        call = new FunctionCall();
        call.setName(name);
        // args must be set before evaluation; a null entry leaves a null value in its slot.
        Object[] args0 = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            Expression2 e = args[i];
            if (e != null) {
                Object eObj = e.evaluate(data);
                args0[i] = eObj;
            }
        }
        call.setArgs(args0);
        Function function = FunctionDispatcher.lookup(name);
        return function.call(data.get("default_key"), args0);
    }

    @Override
    public ValueType getType() {
        return d.METHOD;
    }

    public void setArgs(Expression2[] args0) {
        this.args = args0;
    }
}
