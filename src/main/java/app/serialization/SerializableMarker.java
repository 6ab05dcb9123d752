/*
 * Empty marker interface; implementing it adds no methods or behavior.
 */
package app.serialization;

public interface SerializableMarker {
}
