/*
 * Reports whether the first argument's text parses as a double, so "12.5" and "1e3" give true,
 * while "abc" or no arguments give false.
 */
package function;

import org.json.JSONObject;

public class IsDigitFunction implements Function{

    public Boolean isNumeric(JSONObject json, Object[] args) {
        if (args != null && args.length > 0) {
            try {
                String value = String.valueOf(args[0]);
                Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public Object call(JSONObject json, Object[] args) {
        return isNumeric(json, args);
    }

}
