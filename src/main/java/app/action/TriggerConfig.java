/*
 * Parses one interaction config. The "on" string and each "handlers" string become Actions through
 * UriActionParser, all using the same source object for template values. A config is returned only
 * when "handlers" is a non-empty array, and getTrigger and getHandlers expose the two results.
 */
package app.action;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 交互事件的配置：触发条件（"on"）以及触发后执行的处理（"handlers"）。
 */
public class TriggerConfig {


    /**
     * Holds the Action parsed from "on", which is null when that key is missing or empty;
     * getTrigger returns it.
     */
    public Action handlers;
    /**
     * Holds the Actions parsed from "handlers"; getHandlers returns this list.
     */
    public List<Action> trigger;

    public static TriggerConfig parse(JSONObject jsonObject, JSONObject source) {
        if (jsonObject == null) {
            return null;
        }
        TriggerConfig triggerConfig = new TriggerConfig();

        String p = jsonObject.optString("on");
        JSONArray handlers = jsonObject.optJSONArray("handlers");

        triggerConfig.handlers = UriActionParser.parseAction(p, source);

        if (handlers != null && handlers.length() > 0) {
            List<Action> actions = new ArrayList<>();
            for (int i = 0; i < handlers.length(); i++) {
                String action = handlers.optString(i);
                // Strings that parse to null, such as empty ones, are dropped, so the list can be
                // empty even though the array was not.
                Action action1 = UriActionParser.parseAction(action, source);
                if (action1 != null) {
                    actions.add(action1);
                }
            }
            triggerConfig.trigger = actions;
            return triggerConfig;
        }


        // A missing or empty "handlers" array gives null even when "on" parsed.
        return null;
    }

    public List<Action> getHandlers() {
        return trigger;
    }

    public Action getTrigger() {
        return handlers;
    }

    /// Action 是一个 uri 解析后的结果：
    /// 将每个 uri 进行处理，抽取 name，比如：ugeno://videoAction1?actions=a,b
    /// name = videoAction1, params = {actions: a,b}
    /// scheme = ugeno
    public static class Action {

        public String name;
        /**
         * Stays "global" unless the parsed uri has a non-empty scheme.
         */
        public String scheme = "global";

        public Map<String, String> params;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getScheme() {
            return scheme;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }

        public Map<String, String> getParams() {
            return params;
        }

        public void setParams(Map<String, String> params) {
            this.params = params;
        }


        @Override
        public String toString() {
            return "Action{" +
                    "scheme='" + scheme + '\'' +
                    ", name='" + name + '\'' +
                    ", params=" + params +
                    '}';
        }
    }

}
