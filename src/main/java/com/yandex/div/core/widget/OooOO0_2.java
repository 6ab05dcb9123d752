/*
 * Final class with no fields or methods; it only names a type.
 */
package com.yandex.div.core.widget;

public final class OooOO0_2 {
}
