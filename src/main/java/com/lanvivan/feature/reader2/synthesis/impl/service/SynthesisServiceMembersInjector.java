/*
 * Holds static setters, each of which writes one dependency straight into a field of a
 * SynthesisService. None of them checks for null or depends on the others being called first. The
 * class is abstract and only serves as a holder for these methods.
 */
package com.lanvivan.feature.reader2.synthesis.impl.service;

import kotlinx.coroutines.CoroutineScope;

import androidx.media3.session.MediaSession;

import dagger.MembersInjector;

import battery.BatteryPushManager;

public abstract class SynthesisServiceMembersInjector implements MembersInjector<SynthesisService> {

    public static void injectBatteryPushManager(SynthesisService instance, BatteryPushManager batteryPushManager) {
        instance.batteryPushManager = batteryPushManager;
    }

    public static void injectCoroutineScope(SynthesisService instance, CoroutineScope coroutineScope) {
        instance.coroutineScope = coroutineScope;
    }

    public static void injectMediaSession(SynthesisService instance, MediaSession mediaSession) {
        instance.mediaSession = mediaSession;
    }

    /**
     * The method name and the field name differ here: injectPlayer writes the player field.
     */
    public static void injectPlayer(SynthesisService instance, SynthesisPlayer synthesisPlayer) {
        instance.player = synthesisPlayer;
    }

    public static void injectPlaylistManager(SynthesisService instance, SynthesisPlaylistManager synthesisPlaylistManager) {
        instance.playlistManager = synthesisPlaylistManager;
    }
}
