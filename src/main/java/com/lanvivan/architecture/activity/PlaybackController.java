/*
 * Contract for pausing and resuming playback and asking whether it is running.
 */
package com.lanvivan.architecture.activity;

public interface PlaybackController {

	void resume();

	void pause();

	boolean isPlaying();

}
