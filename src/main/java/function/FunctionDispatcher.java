/*
 * Maps function names to new Function instances and runs FunctionCall records against them.
 */
package function;

import android.text.TextUtils;

import invocation.FunctionCall;

public class FunctionDispatcher {

    public static Object invoke(FunctionCall call) {
        if (call == null) {
            return null;
        }
        String name = call.getName();
        Function function = lookup(name);
        if (function == null) {
            return null;
        }
        // Calls through this path receive null data, so translate falls back to its default
        // argument.
        return function.call(null, call.getArgs());
    }

    public static Function lookup(String functionName) {
        if (TextUtils.isEmpty(functionName)) {
            return null;
        }
        // Each lookup builds a fresh instance; an empty or unknown name returns null.
        switch (functionName) {
            case "find":
                return new FindFunction();
            case "exist":
                return new ExistFunction();
            case "translate":
                return new TranslateFunction();
            case "isDigit":
                return new IsDigitFunction();
        }
        return null;
    }

}
