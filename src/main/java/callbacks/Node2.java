/*
 * Empty marker interface that Callbacks uses as its node type.
 */
package callbacks;

public interface Node2 {
}
