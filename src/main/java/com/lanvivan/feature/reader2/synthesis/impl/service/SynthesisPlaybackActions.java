package com.lanvivan.feature.reader2.synthesis.impl.service;

import android.os.Bundle;

import androidx.media3.session.U6_2;

/**
 * Shared command objects for the playback session, each keyed by a fixed action string.
 */
public final class SynthesisPlaybackActions {
    public static final int stabilityBits = 8;
    public static final SynthesisPlaybackActions INSTANCE = new SynthesisPlaybackActions();
    /**
     * The action strings are what identify a command, so renaming one breaks matching on it.
     */
    private static final U6_2 backAction = new U6_2("back", Bundle.EMPTY);
    private static final U6_2 forwardAction = new U6_2("forward", Bundle.EMPTY);
    private static final U6_2 stopLoadingAction = new U6_2("stop_loading_playlist", Bundle.EMPTY);
    private static final U6_2 restartLoadingAction = new U6_2("restart_loading_playlist", Bundle.EMPTY);

    private SynthesisPlaybackActions() {
    }

    public final U6_2 getBackAction() {
        return backAction;
    }

    public final U6_2 getForwardAction() {
        return forwardAction;
    }

    public final U6_2 getStopLoadingAction() {
        return stopLoadingAction;
    }

    public final U6_2 getRestartLoadingAction() {
        return restartLoadingAction;
    }
}
