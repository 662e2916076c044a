/*
 * Basic player commands, each a void call taking no arguments.
 */
package app.player4;

public interface PlaybackControls {
    void pause();

    void play();

    void release();

    void reset();

    void skipNext();

    void mute();

    void stop();
}
