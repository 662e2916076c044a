/*
 * Adds seeking, unmuting, volume setting with an optional smooth change, and fullscreen toggling
 * to PlaybackControls.
 */
package app.player4;

public interface ExtendedPlaybackControls extends PlaybackControls {
    void seekForward();

    void seekTo(int positionSeconds);

    void unmute();

    void setVolume(double volume, boolean smooth);

    void toggleFullscreen();
}
