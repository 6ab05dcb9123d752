/*
 * Typed list expression contract: it evaluates to a List<T> through a resolver, possibly throwing
 * ParsingException, and registers an observer of the list, returning an object of the core
 * OooO0o_2 type.
 */
package com.yandex.div.json.expressions;

import com.yandex.div.json.ParsingException;

import java.util.List;

import callback.CallbackResult;

import functions.ConfigInitializer;

public interface OooO0O0_2<T> {
    List<T> OooO00o(OooO0o_2 resolver) throws ParsingException;

    com.yandex.div.core.OooO0o_2 OooO0O0(OooO0o_2 resolver, ConfigInitializer<? super List<? extends T>, CallbackResult> observe);
}
