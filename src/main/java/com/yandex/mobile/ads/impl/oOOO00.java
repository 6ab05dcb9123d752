/*
 * Declares a final class that holds no state and defines no behavior.
 */
package com.yandex.mobile.ads.impl;

public final class oOOO00 {
}
