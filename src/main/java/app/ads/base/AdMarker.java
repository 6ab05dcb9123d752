/*
 * Declares no members. Types implement it only to be tagged by type.
 */
package app.ads.base;

public interface AdMarker {
}
