/*
 * Static entry points that take an event reporter together with a request, a response and its
 * extras, a status and timings, an exception, a message or a flag. Every body is empty, so each
 * call returns at once without touching the reporter or any argument.
 */
package com.yandex.mobile.ads.impl;

import androidx.annotation.Nullable;

public final class Oooo000_2 {

    public static void OooO0OO(ah eventReporter, ex adRequest) {
    }

    public static void OooO0Oo(ah eventReporter, v90 adResponse, @Nullable ix adResponseExtras) {
    }

    public static void OooO0o(ah eventReporter, ex adRequest) {
    }

    public static void OooO(ah eventReporter, String str, long j, long j2) {
    }

    public static void OooO00o(ah eventReporter, int statusCode, long requestTimeMs, long responseTimeMs) {
    }

    public static void OooO0O0(ah eventReporter, long durationMs) {
    }

    public static void OooO0o0(ah eventReporter, Exception exception) {
    }

    public static void OooO0oO(ah eventReporter, Exception exception) {
    }

    public static void OooO0oo(ah eventReporter, String message) {
    }

    public static void OooOO0(ah eventReporter, boolean flag) {
    }
}
