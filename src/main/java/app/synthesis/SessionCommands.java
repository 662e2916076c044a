package app.synthesis;

import android.os.Bundle;

import androidx.media3.session.SessionCommand;

import org.jetbrains.annotations.NotNull;

/**
 * Custom media session commands shared as singletons.
 */
public final class SessionCommands {

    @NotNull
    public static final SessionCommands INSTANCE = new SessionCommands();
    @NotNull
    private static final SessionCommand BACK_COMMAND;
    @NotNull
    private static final SessionCommand FORWARD_COMMAND;
    @NotNull
    private static final SessionCommand STOP_LOADING_PLAYLIST_COMMAND;
    @NotNull
    private static final SessionCommand RESTART_LOADING_PLAYLIST_COMMAND;
    /**
     * COUNT is not tied to the four commands defined here; changing the commands does not update
     * it.
     */
    public static final int COUNT = 8;

    private SessionCommands() {
    }

    @NotNull
    public final SessionCommand getBackCommand() {
        return BACK_COMMAND;
    }

    @NotNull
    public final SessionCommand getForwardCommand() {
        return FORWARD_COMMAND;
    }

    @NotNull
    public final SessionCommand getStopLoadingPlaylistCommand() {
        return STOP_LOADING_PLAYLIST_COMMAND;
    }

    @NotNull
    public final SessionCommand getRestartLoadingPlaylistCommand() {
        return RESTART_LOADING_PLAYLIST_COMMAND;
    }

    static {
        // Every command has an empty extras bundle, so commands differ only by their action
        // string.
        // Action strings identify commands between session and controller, so renaming one breaks
        // matching on the other side.
        BACK_COMMAND = new SessionCommand("back", Bundle.EMPTY);
        FORWARD_COMMAND = new SessionCommand("forward", Bundle.EMPTY);
        STOP_LOADING_PLAYLIST_COMMAND = new SessionCommand("stop_loading_playlist", Bundle.EMPTY);
        RESTART_LOADING_PLAYLIST_COMMAND = new SessionCommand("restart_loading_playlist", Bundle.EMPTY);
    }
}
