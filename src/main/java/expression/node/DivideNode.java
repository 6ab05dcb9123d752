/*
 * Divides the left operand by the right, returning null when either is null and skipping the right
 * side when the left is null.
 */
package expression.node;

import com.bytedance.adsdk.d.d.p.ox;

import java.util.Map;

import org.json.JSONObject;

public class DivideNode extends BinaryNode {

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        Object v1 = left.evaluate(data);
        if (v1 == null) {
            return null;
        }
        Object v2 = right.evaluate(data);
        if (v2 == null) {
            return null;
        }
        // Both operands must be Numbers.
        return operation.Divider.compute((Number) v1, (Number) v2);
    }

    public DivideNode() {
        super(ox.DIVISION);
    }
}
