/*
 * Exposes one string value through getValue and has no other members.
 */
package app.ads.div;

public interface DivIdentifiable {
    String getValue();
}
