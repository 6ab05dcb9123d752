/*
 * Static callbacks, each taking a ge1.b player and event data such as track selections, metadata,
 * audio attributes, an error, old and new positions, a timeline, a media item, playback
 * parameters, a video size, cues, flags with reasons, a width and height, or a volume. Every body
 * is empty, so each call returns at once and changes neither the player nor the values passed in.
 * Two of the methods are marked @Deprecated.
 */
package com.yandex.mobile.ads.impl;

import androidx.annotation.Nullable;

import com.monetization.ads.exo.metadata.Metadata;

import java.util.List;

public final class oO0OOo0o {

    public static void OooO(ge1.b player, mt0 trackSelections) {
    }

    public static void OooO00o(ge1.b player, int value) {
    }

    public static void OooO0O0(ge1.b player, Metadata metadata) {
    }

    public static void OooO0OO(ge1.b player, @Nullable a40 audioAttributes) {
    }

    public static void OooO0Oo(ge1.b player, ae1 error) {
    }

    public static void OooO0o(ge1.b player, ge1.c oldPosition, ge1.c newPosition, int tag) {
    }

    public static void OooO0o0(ge1.b player, ge1.a_2 value) {
    }

    public static void OooO0oO(ge1.b player, ia2 timeline) {
    }

    public static void OooO0oo(ge1.b player, @Nullable jt0 mediaItem, int reason) {
    }

    public static void OooOO0(ge1.b player, tz playbackParameters) {
    }

    public static void OooOO0O(ge1.b player, w12 videoSize) {
    }

    public static void OooOO0o(ge1.b player, zt cues) {
    }

    public static void OooOOO(ge1.b player, a40 audioAttributes) {
    }

    public static void OooOOO0(ge1.b player, boolean value, int reason) {
    }

    /**
     * The list parameter is a raw List, so no element type is checked here, and nothing reads it.
     */
    @Deprecated
    public static void OooOOOO(ge1.b player, List list) {
    }

    public static void OooOOOo(ge1.b player, boolean value) {
    }

    public static void OooOOo(ge1.b player, boolean value, int reason) {
    }

    public static void OooOOo0(ge1.b player, boolean value) {
    }

    public static void OooOOoo(ge1.b player, int value) {
    }

    public static void OooOo(ge1.b player, int width, int height) {
    }

    @Deprecated
    public static void OooOo0(ge1.b player, boolean playWhenReady, int playbackState) {
    }

    public static void OooOo00(ge1.b player, int value) {
    }

    public static void OooOo0O(ge1.b player) {
    }

    public static void OooOo0o(ge1.b player, boolean isLoading) {
    }

    public static void OooOoO0(ge1.b player, float volume) {
    }
}
