package com.lanvivan.feature.reader2.synthesis.impl.service;

import android.os.Bundle;

import androidx.media3.session.SessionCommand;

/**
 * Shared command objects for the playback session, each keyed by a fixed action string.
 */
public final class SynthesisPlaybackActions {
    public static final int stabilityBits = 8;
    public static final SynthesisPlaybackActions INSTANCE = new SynthesisPlaybackActions();
    /**
     * The action strings are what identify a command, so renaming one breaks matching on it. The
     * fields are read directly by the session callback and the service module.
     */
    public static final SessionCommand backAction = new SessionCommand("back", Bundle.EMPTY);
    public static final SessionCommand forwardAction = new SessionCommand("forward", Bundle.EMPTY);
    public static final SessionCommand stopLoadingAction = new SessionCommand("stop_loading_playlist", Bundle.EMPTY);
    public static final SessionCommand restartLoadingAction = new SessionCommand("restart_loading_playlist", Bundle.EMPTY);

    private SynthesisPlaybackActions() {
    }

    public final SessionCommand getBackAction() {
        return backAction;
    }

    public final SessionCommand getForwardAction() {
        return forwardAction;
    }

    public final SessionCommand getStopLoadingAction() {
        return stopLoadingAction;
    }

    public final SessionCommand getRestartLoadingAction() {
        return restartLoadingAction;
    }
}
