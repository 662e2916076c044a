/*
 * Shows a video preview for one FileInfo: a thumbnail is loaded at creation, an ExoPlayer is built
 * on startPlayer and released by resetPlayer or onDestroy, and a click handler plus a player
 * listener turn taps and playback changes into Event values given to events. The player is shared
 * with a PlaybackModel, which is also given to the VideoProgressController that binds the optional
 * ProgressViews. The thumbnail shows until playback starts or a seek happens, and again once the
 * player is released. resetPlayer swaps in a new events object, so a reference taken earlier from
 * getEvents is not the one used afterwards.
 */
package com.yandex.attachments.imageviewer;

import media.VideoDataSource;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.H_2;
import androidx.lifecycle.K_2;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.ui.PlayerView;

import app.attachments.VideoThumbnailManager;
import com.yandex.attachments.base.FileInfo;
import com.yandex.bricks.ViewGroupBrick;
import com.yandex.images.ImageManager;
import video.VideoPlayer;
import video.VideoProgressController;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class VideoPlayerBrick extends ViewGroupBrick<VideoPlayerBrick.PlayerViews> {

    public enum Event {EVENT_TAPPED_ON_EMPTY, EVENT_TAPPED_PLAY, EVENT_TAPPED_PAUSE, EVENT_ENDED_VIDEO}

    /**
     * Holds the seek bar and the position and duration labels found in a container; the container
     * is kept so the brick can fade and hide the group as one.
     */
    public static class ProgressViews {
        final ViewGroup container;
        public final SeekBar seekBar;
        public final TextView positionView;
        public final TextView durationView;

        public ProgressViews(final ViewGroup container) {
            this.container = container;
            seekBar = container.findViewById(R.id.video_progress);
            positionView = container.findViewById(R.id.video_position_view);
            durationView = container.findViewById(R.id.video_duration_view);
        }
    }

    private final PlayerListener playerListener = new PlayerListener();

    private final Activity activity;

    private final FileInfo fileInfo;

    private final VideoThumbnailManager thumbLoader;
    private final VideoProgressController progressBinder;

    private K_2<Event> events = new K_2<>();

    private final PlaybackModel playbackModel = new PlaybackModel();

    @Nullable
    private ProgressViews progressViews;

    @Inject
    VideoPlayerBrick(final Activity activity, final FileInfo fileInfo, final ImageManager imageManager) {
        this.activity = activity;
        this.fileInfo = fileInfo;

        thumbLoader = new VideoThumbnailManager(activity, imageManager);
        // The controller gets the file's duration from FileInfo up front.
        progressBinder = new VideoProgressController(playbackModel, fileInfo.duration);
    }

    /**
     * Does nothing when no player is attached. Otherwise detaches the player from playbackModel
     * before releasing it, then clears it from the view and shows the thumbnail again.
     */
    private void releasePlayer() {
        if (getView().playerView.getPlayer() != null) {
            playbackModel.setPlayer(null);
            getView().playerView.getPlayer().release();
            getView().playerView.setPlayer(null);
            getView().thumbView.setVisibility(View.VISIBLE);
        }
    }

    private void createPlayer() {
        // A new player is built on each call.
        final ExoPlayer player = new ExoPlayer.Builder(activity).build();

        getView().playerView.setPlayer(player);
        // The built-in controller is turned off; play/pause and progress use this brick's own
        // views.
        getView().playerView.setUseController(false);

        // Media is loaded as a progressive stream from fileInfo.uri through
        // VideoDataSource.Factory.
        final VideoDataSource.Factory httpDataSourceFactory = new VideoDataSource.Factory(activity);
        final ProgressiveMediaSource videoSource =
                new ProgressiveMediaSource.Factory(httpDataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(fileInfo.uri));
        player.N(videoSource);
        player.prepare();
        player.p(playerListener);

        // The player reaches playbackModel last, after its media and listener are set.
        playbackModel.setPlayer(player);
    }

    /**
     * Chooses EVENT_TAPPED_PAUSE only while a player exists, is set to play and is READY; with no
     * player, or while buffering, ended or paused, it chooses EVENT_TAPPED_PLAY. The player itself
     * is not started or stopped here.
     */
    private void onPlayPauseClicked(final View v) {
        final Player player = getView().playerView.getPlayer();
        if (player != null && player.getPlayWhenReady() && player.getPlaybackState() == Player.STATE_READY) {
            events.p(Event.EVENT_TAPPED_PAUSE);
        } else {
            events.p(Event.EVENT_TAPPED_PLAY);
        }
    }

    public void startPlayer() {
        createPlayer();
    }

    public void resetPlayer() {
        events = new K_2<>();

        getView().playPauseButton.setImageResource(R.drawable.attach_video_play);
        releasePlayer();
    }

    public void setProgressViews(final ProgressViews progressViews) {
        // When the views are cleared the old group is hidden first, while progressViews still
        // points at it; the controller is rebound even with null.
        if (progressViews == null && this.progressViews != null) {
            setProgressAlpha(0f);
        }
        this.progressViews = progressViews;

        progressBinder.bindViews(progressViews);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Clicks on the button go to onPlayPauseClicked, and clicks anywhere else in the container
        // give EVENT_TAPPED_ON_EMPTY.
        thumbLoader.loadThumbnail(fileInfo.uri, getView().thumbView);
        getView().playPauseButton.setOnClickListener(this::onPlayPauseClicked);
        getView().playerContainer.setOnClickListener(v -> events.p(Event.EVENT_TAPPED_ON_EMPTY));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The player is released once the brick is destroyed.
        releasePlayer();
    }

    /**
     * An alpha of exactly 0 also sets GONE, so the hidden button takes no clicks; any other value
     * makes it visible.
     */
    public void setPlayPauseAlpha(final float alpha) {
        getView().playPauseButton.setAlpha(alpha);
        if (alpha == 0f) {
            getView().playPauseButton.setVisibility(View.GONE);
        } else {
            getView().playPauseButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same for the progress group; does nothing while no progress views are bound.
     */
    public void setProgressAlpha(final float alpha) {
        if (progressViews == null) {
            return;
        }

        progressViews.container.setAlpha(alpha);
        if (alpha == 0f) {
            progressViews.container.setVisibility(View.GONE);
        } else {
            progressViews.container.setVisibility(View.VISIBLE);
        }
    }

    public H_2<Event> getEvents() {
        return events;
    }

    public float getPlayPauseAlpha() {
        return getView().playPauseButton.getAlpha();
    }

    public VideoPlayer getPlaybackModel() {
        return playbackModel;
    }

    public float getProgressAlpha() {
        // Progress views that are not bound count as fully transparent.
        if (progressViews == null) {
            return 0f;
        }

        return progressViews.container.getAlpha();
    }

    @Override
    protected PlayerViews createView(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup container) {
        // The layout is inflated straight into container, so its views are looked up there.
        inflater.inflate(R.layout.attach_video_preview_layout, container);

        final PlayerView playerView = container.findViewById(R.id.video_player);
        final ViewGroup playerContainer = container.findViewById(R.id.player_container);
        final ImageView thumbView = container.findViewById(R.id.video_thumb);
        final AppCompatImageView playPauseButton = container.findViewById(R.id.video_play_button);

        return new PlayerViews(playerView, playerContainer, thumbView, playPauseButton);
    }

    private class PlayerListener implements Player.Listener {

        @Override
        public void onPositionDiscontinuity(@NonNull final Player.PositionInfo oldPosition,
                                            @NonNull final Player.PositionInfo newPosition,
                                            final int reason) {
            // Only seeks hide the thumbnail here; other discontinuities leave it as it is.
            if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                getView().thumbView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onIsPlayingChanged(final boolean isPlaying) {
            // The icon follows isPlaying; the thumbnail is hidden once playback starts but is not
            // shown again on pause.
            if (isPlaying) {
                getView().playPauseButton.setImageResource(R.drawable.attach_video_pause);
                getView().thumbView.setVisibility(View.GONE);
            } else {
                getView().playPauseButton.setImageResource(R.drawable.attach_video_play);
            }
        }

        @Override
        public void onPlaybackStateChanged(final int playbackState) {
            // Only the ended state produces an event.
            if (playbackState == Player.STATE_ENDED) {
                events.p(Event.EVENT_ENDED_VIDEO);
            }
        }
    }

    /**
     * Views found in the inflated layout, made once by createView and read through getView.
     */
    static class PlayerViews {
        public final PlayerView playerView;
        public final ViewGroup playerContainer;
        public final ImageView thumbView;
        public final AppCompatImageView playPauseButton;

        PlayerViews(final PlayerView playerView, final ViewGroup playerContainer,
                    final ImageView thumbView, final AppCompatImageView playPauseButton) {
            this.playerView = playerView;
            this.playerContainer = playerContainer;
            this.thumbView = thumbView;
            this.playPauseButton = playPauseButton;
        }
    }
}
