/*
 * Source that combines value and structure reading with access to the current JsonElement and its
 * JsonDescriptor.
 */
package app.serialization;

import kotlinx.serialization.json.JsonElement;

public interface JsonElementSource extends encoding.ValueSource, encoding.StructureSource {
    JsonDescriptor getDescriptor();
    JsonElement getJsonElement();
}
