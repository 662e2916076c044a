package audio.playback;

/**
 * Player contract: listener registration, state assignment, play, a playing query and pause.
 */
public interface AudioPlayer {

    void addListener(PlayerListener listener);

    void setState(AudioSource state);

    void removeListener(PlayerListener listener);

    void play(AudioSource source);

    boolean isPlaying();

    void pause();

    interface PlayerListener {}
}
