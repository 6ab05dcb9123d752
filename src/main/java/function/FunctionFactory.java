/*
 * Factory producing formatters that parse template text once and then format JSON objects with it.
 */
package function;

import formatter.TextFormatterFactory;

import invocation.FunctionCall;

import org.json.JSONObject;

import template.TemplateParser;

public class FunctionFactory implements TextFormatterFactory {

    public static class TextTemplate implements TextFormatterFactory.TextFormatter {

        private TextTemplate(String text) {
            this.text = text;
            // Parsing happens at construction, so each format call only evaluates the stored
            // parser.
            parser = TemplateParser.parse(text);
        }

        public static TextTemplate create(String text) {
            return new TextTemplate(text);
        }

        public String text;
        public TemplateParser parser;

        @Override
        public Object format(JSONObject jSONObject) {
            // Without a parsed template the raw text is returned as is
            if (parser == null) {
                return text;
            }
            // A String result is returned unchanged. A FunctionCall result is dispatched and its
            // outcome stringified, so a null outcome becomes the text "null". Any other value is
            // stringified.
            Object obj = parser.evaluate(jSONObject);
            if (obj instanceof String) {
                return obj;
            }
            if (obj instanceof FunctionCall) {
                Object result = function.FunctionDispatcher.invoke((FunctionCall) obj);
                return String.valueOf(result);
            }
            return String.valueOf(obj);
        }
    }

    @Override
    public TextFormatterFactory.TextFormatter create(String text) {
        return TextTemplate.create(text);
    }

}
