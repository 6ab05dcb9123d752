/*
 * Final class with no members, usable only as a type name.
 */
package com.yandex.mobile.ads.impl;

public final class o0OOO0 {
}
