/*
 * Wraps an ExoPlayer behind the VideoPlayer interface. It adds an optional clip range, replay from
 * the end, and listener sets for playing state, position, duration, video size and completion.
 * setPlayer moves the two internal Player listeners from the old player to the new one and reports
 * any change in the playing flag. While playing, PositionUpdater runs every 20 ms on a main-looper
 * Handler; it reports the position and loops or stops at the clip end, and onIsPlayingChanged
 * starts and cancels it. Replay from the ended state takes two steps: play seeks and sets
 * isSeeking, and the reported seek discontinuity then resumes playback.
 */
package com.yandex.attachments.imageviewer;

import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;

import app.collections3.ListenerSet;
import video.VideoPlayer;

class VideoPlayerController implements VideoPlayer {
    private final ListenerSet<PlayingListener> isPlayingListeners = new ListenerSet<>();
    /**
     * Holds BufferListeners, which receive the current playback position through onBuffer.
     */
    private final ListenerSet<BufferListener> positionListeners = new ListenerSet<>();
    private final ListenerSet<SizeListener> videoSizeListeners = new ListenerSet<>();
    /**
     * Holds PositionListeners, which receive the media duration once loading finishes.
     */
    private final ListenerSet<PositionListener> durationListeners = new ListenerSet<>();
    private final ListenerSet<CompletionListener> completionListeners = new ListenerSet<>();
    /**
     * Main-looper handler that schedules the 20 ms PositionUpdater polls.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PlayerListener playerListener = new PlayerListener();
    private final PositionUpdater positionUpdater = new PositionUpdater();
    private final VideoSizeListener videoSizeListener = new VideoSizeListener();
    private int videoWidth;
    private int videoHeight;
    /**
     * Stays 1 until the player reports a video size.
     */
    private float pixelRatio = 1f;
    private boolean isPlaying;
    /**
     * True from a replay seek in play until the player reports that seek. While it is set, play is
     * ignored.
     */
    private boolean isSeeking;
    private boolean isLooping;
    /**
     * Clip range in milliseconds. setBufferedRange turns it on, and release turns it off.
     */
    private boolean clipEnabled;
    private long clipStart;
    private long clipEnd;
    private ExoPlayer player;

    void setPlayer(final ExoPlayer player) {
        if (this.player != null) {
            this.player.removeListener(playerListener);
            // Cancels any pending poll that was started for the old playback.
            handler.removeCallbacks(positionUpdater);
            this.player.removeListener(videoSizeListener);
        }
        this.player = player;
        if (this.player != null) {
            this.player.addListener(playerListener);
            // Derived directly, because the listener reports only later changes; playing means
            // playWhenReady is set and the state is STATE_READY.
            final boolean playing = this.player.getPlayWhenReady() && this.player.getPlaybackState() == Player.STATE_READY;
            if (isPlaying != playing) {
                isPlaying = playing;
                firePlayingChanged(isPlaying);
            }
            this.player.addListener(videoSizeListener);
        }
    }

    private void fireCompletion() {
        for (final CompletionListener listener : completionListeners) {
            listener.onCompleted();
        }
    }

    private void firePosition(final long position) {
        for (final BufferListener listener : positionListeners) {
            listener.onBuffer(position);
        }
    }

    private void firePlayingChanged(final boolean isPlaying) {
        for (final PlayingListener listener : isPlayingListeners) {
            listener.onPlaying(isPlaying);
        }
    }

    @Override
    public boolean isPlaying() {
        return isPlaying;
    }

    @Override
    public void pause() {
        if (player == null) {
            return;
        }
        // Clearing the flag keeps a pending replay seek from restarting playback when its
        // discontinuity arrives.
        isSeeking = false;
        player.setPlayWhenReady(false);
    }


    @Override
    public void release() {
        if (player == null) {
            return;
        }
        clipEnabled = false;
    }

    @Override
    public void play() {
        if (player == null || isSeeking) {
            return;
        }
        // From the ended state it seeks to the clip start, or to 0 without a clip. playWhenReady
        // is set later in onPositionDiscontinuity.
        if (player.getPlaybackState() == Player.STATE_ENDED) {
            // Playback resumes once the seek has been reported.
            isSeeking = true;
            player.seekTo(clipEnabled ? clipStart : 0);
        } else {
            // Rewinds first when the position is already at or past the clip end; for example,
            // with a clip of 1000 to 5000 and the position at 5000, it seeks to 1000 before
            // playing.
            if (clipEnabled && player.getCurrentPosition() >= clipEnd) {
                player.seekTo(clipStart);
            }
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void setVolume(final float volume) {
        if (player == null) {
            return;
        }
        player.setVolume(volume);
    }

    @Override
    public float getVolume() {
        return pixelRatio;
    }

    @Override
    public long getDuration() {
        if (player != null) {
            return player.getDuration();
        }
        // No player means the duration is unknown.
        return C.TIME_UNSET;
    }

    @Override
    public void seekTo(final long ms) {
        if (player == null) {
            return;
        }
        // Clamps the target into the clip; with a clip of 1000 to 5000, a request for 7000 seeks
        // to 5000 and a request for 200 seeks to 1000.
        final long start = clipEnabled ? Math.max(clipStart, Math.min(clipEnd, ms)) : ms;
        player.seekTo(start);
    }

    @Override
    public int getVideoWidth() {
        return videoHeight;
    }

    @Override
    public int getVideoHeight() {
        return videoWidth;
    }

    @Override
    public void addSizeListener(final SizeListener listener) {
        videoSizeListeners.add(listener);
    }

    @Override
    public void removeSizeListener(final SizeListener listener) {
        videoSizeListeners.remove(listener);
    }

    @Override
    public void addPositionListener(final PositionListener listener) {
        durationListeners.add(listener);
    }

    @Override
    public void removePositionListener(final PositionListener listener) {
        durationListeners.remove(listener);
    }

    @Override
    public void addPlayingListener(final PlayingListener listener) {
        isPlayingListeners.add(listener);
    }

    @Override
    public void removePlayingListener(final PlayingListener listener) {
        isPlayingListeners.remove(listener);
    }

    @Override
    public void addBufferListener(final BufferListener listener) {
        positionListeners.add(listener);
    }

    @Override
    public void removeBufferListener(final BufferListener listener) {
        positionListeners.remove(listener);
    }

    @Override
    public void addCompletionListener(final CompletionListener listener) {
        completionListeners.add(listener);
    }

    @Override
    public void removeCompletionListener(final CompletionListener listener) {
        completionListeners.remove(listener);
    }

    @Override
    public void setBufferedRange(final long start, final long end) {
        if (player == null) {
            return;
        }
        clipEnabled = true;
        clipStart = start;
        clipEnd = end;
        // Jumps to the clip start only when the current position is outside the new range; for
        // example, with a range of 2000 to 4000, a position of 500 seeks to 2000 and 3000 stays
        // put.
        if (player.getCurrentPosition() < clipStart || player.getCurrentPosition() > clipEnd) {
            player.seekTo(clipStart);
        }
    }

    private class PlayerListener implements Player.Listener {
        @Override
        public void onIsPlayingChanged(final boolean isPlaying) {
            // Only real changes notify listeners. Polling starts 20 ms after playback begins and
            // is cancelled when it stops.
            if (VideoPlayerController.this.isPlaying != isPlaying) {
                VideoPlayerController.this.isPlaying = isPlaying;
                firePlayingChanged(VideoPlayerController.this.isPlaying);
                if (VideoPlayerController.this.isPlaying) {
                    handler.postDelayed(positionUpdater, 20);
                } else {
                    handler.removeCallbacks(positionUpdater);
                }
            }
        }

        @Override
        public void onPlaybackStateChanged(final int state) {
            // Restarts from 0 only when looping without a clip; a looping clip is handled in
            // PositionUpdater.
            if (isLooping && !clipEnabled && VideoPlayerController.this.isPlaying && player.getPlaybackState() == Player.STATE_ENDED) {
                player.seekTo(0);
            }
        }

        @Override
        public void onPositionDiscontinuity(final Player.PositionInfo oldPosition,
                                            final Player.PositionInfo newPosition, final int reason) {
            // Only seek discontinuities matter here. A replay seek resumes playback, and every
            // seek reports the new position to the BufferListeners.
            if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                if (isSeeking) {
                    isSeeking = false;
                    player.setPlayWhenReady(true);
                }
                firePosition(VideoPlayerController.this.player.getCurrentPosition());
            }
        }

        @Override
        public void onIsLoadingChanged(final boolean isLoading) {
            if (!isLoading) {
                // Once loading stops and the duration is known, it is sent to the
                // PositionListeners.
                if (player.getDuration() != C.TIME_UNSET) {
                    for (final PositionListener listener : durationListeners) {
                        listener.onPosition(player.getDuration());
                    }
                }
            }
        }
    }

    // Polls the playback position while playing and enforces the end of the clip range.
    private class PositionUpdater implements Runnable {
        @Override
        public void run() {
            if (player != null) {
                firePosition(player.getCurrentPosition());
                // At the clip end it either jumps back to the clip start and keeps polling, or
                // pauses and signals completion without rescheduling, which ends the polling.
                if (clipEnabled && player.getCurrentPosition() >= clipEnd) {
                    if (isLooping) {
                        player.seekTo(clipStart);
                        handler.postDelayed(this, 20);
                    } else {
                        player.setPlayWhenReady(false);
                        fireCompletion();
                    }
                } else if (player.getPlayWhenReady() && player.getPlaybackState() == Player.STATE_READY) {
                    handler.postDelayed(this, 20);
                }
            }
        }
    }

    private class VideoSizeListener implements Player.Listener {
        @Override
        public void onVideoSizeChanged(final VideoSize videoSize) {
            // Caches the size and pixel ratio before notifying, so the getters already return the
            // new values inside the callbacks.
            videoWidth = videoSize.width;
            videoHeight = videoSize.height;
            pixelRatio = videoSize.pixelWidthHeightRatio;
            for (final SizeListener listener : videoSizeListeners) {
                listener.onSize(videoWidth, videoHeight, pixelRatio);
            }
        }

        @Override
        public void onRenderedFirstFrame() {
        }
    }
}
