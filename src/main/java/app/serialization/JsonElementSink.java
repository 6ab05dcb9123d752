/*
 * Sink that combines value and structure writing with direct JsonElement output and a
 * JsonDescriptor.
 */
package app.serialization;

import kotlinx.serialization.json.JsonElement;

public interface JsonElementSink extends encoding.ValueSink, encoding.StructureSink {
    JsonDescriptor getDescriptor();
    void writeJson(JsonElement value);
}
