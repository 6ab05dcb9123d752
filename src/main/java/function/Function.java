/*
 * Callable contract: takes the current JSON data and the evaluated argument values.
 */
package function;

import org.json.JSONObject;

public interface Function {

    Object call(JSONObject data, Object[] params);

}
