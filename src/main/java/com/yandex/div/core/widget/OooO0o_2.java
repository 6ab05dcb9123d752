/*
 * Declares an empty interface that adds no methods to its implementers.
 */
package com.yandex.div.core.widget;

public interface OooO0o_2 {
}
