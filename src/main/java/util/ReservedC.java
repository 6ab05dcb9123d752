/*
 * Empty final class with no members.
 */
package util;

public final class ReservedC { }
