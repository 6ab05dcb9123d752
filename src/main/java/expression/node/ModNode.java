/*
 * Remainder of left by right via Modulator, returning null when either operand is null and
 * skipping the right when the left is null.
 */
package expression.node;

import com.bytedance.adsdk.d.d.p.ox;

import java.util.Map;

import org.json.JSONObject;

public class ModNode extends BinaryNode {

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
        return operation.Modulator.compute((Number) v1, (Number) v2);
    }

    public ModNode() {
        super(ox.MOD);
    }
}
