/*
 * Trims a video passed as the launching intent's data URI. The video plays in a VideoView
 * alongside a progress SeekBar, a timeline and a two-thumb range bar whose thumbs set the trim
 * start and end in milliseconds. Once the player is prepared, a TrimRange is built from the real
 * duration and registered as the range listener. The seek listener and progress updater then keep
 * playback inside that range. OK transcodes the selected range on a background executor, and the
 * result callbacks post to the main-thread handler to set the activity result, open the saved file
 * and finish.
 */
package com.yandex.videoeditor;

import media.AvailabilityFragment;
import executors.BackgroundExecutor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class VideoEditorActivity extends AppCompatActivity {

    /**
     * Bound to the main looper, so the repeating progress ticks and the transcode result handlers
     * run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single shared instance, so removeCallbacks(progressUpdater) cancels the very ticks that
     * play posted.
     */
    private final ProgressUpdater progressUpdater = new ProgressUpdater();
    private SeekBar seekBar;
    private TextView timeText;
    private VideoView videoView;
    private RangeSeekBarView rangeSeekBar;
    private TimelineView timeline;
    private TrimRange trimRange;
    /**
     * Duration in ms, set in the prepared callback and zero before it. This is why the seek
     * callbacks return early while prepared is false, since they divide by it.
     */
    private int videoDuration;
    private boolean prepared;
    private CheckBox addImageCheck;
    private CheckBox removeAudioCheck;

    /**
     * Minutes are not wrapped at an hour: 3,725,000 ms is 3725 s, shown as "62:05".
     */
    private static String formatTime(long millis) {
        final long seconds = millis / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    private File createOutputFile() {
        final SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        final String timestamp = format.format(new Date());
        final File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        movies.mkdirs();
        return new File(movies, "transcoded_" + timestamp + ".mp4");
    }

    private void bindViews() {
        videoView = findViewById(AppResources.MessengerResourceIds.video_view);
        timeline = findViewById(AppResources.MessengerResourceIds.video_timeline);
        rangeSeekBar = findViewById(AppResources.MessengerResourceIds.rangeseekbar);
        timeText = findViewById(AppResources.MessengerResourceIds.text_time);
        addImageCheck = findViewById(AppResources.MessengerResourceIds.add_image);
        removeAudioCheck = findViewById(AppResources.MessengerResourceIds.remove_audio);
        // Align the timeline and the seek bar with the range thumbs.
        final List<Thumb> thumbs = rangeSeekBar.getThumbs();
        // Both sides of the timeline are inset by one range-thumb width, so it lies between the
        // outer edges of the two thumbs.
        final int thumbWidth = thumbs.get(0).getWidth();
        ConstraintLayout.LayoutParams layoutParams
                = (ConstraintLayout.LayoutParams) timeline.getLayoutParams();
        layoutParams.setMargins(thumbWidth, 0, thumbWidth, 0);
        timeline.setLayoutParams(layoutParams);

        seekBar = findViewById(AppResources.MessengerResourceIds.video_seek_bar);
        // The seek bar's thumb is centred on its position, so its margins are reduced by half that
        // thumb's width. With a 40 px range thumb and a 20 px seek thumb, each margin is 30 px.
        final int offset = seekBar.getThumb().getMinimumWidth() / 2;
        ConstraintLayout.LayoutParams seekLayout =
                (ConstraintLayout.LayoutParams) seekBar.getLayoutParams();
        seekLayout.setMargins(thumbWidth - offset, 0, thumbWidth - offset, 0);
        seekBar.setLayoutParams(seekLayout);
        // Progress is in per-mille of the whole video and is converted to ms through
        // videoDuration.
        seekBar.setMax(1000);
    }

    private void setupPlayer() {
        videoView.setOnPreparedListener(player -> {
            prepared = true;
            videoDuration = videoView.getDuration();
            // TrimRange must be created here, because its field initializer reads videoDuration
            // and its constructor divides by the player's duration; it starts out covering the
            // whole video.
            trimRange = new TrimRange();
            videoView.seekTo((int) trimRange.getStart());
            player.setOnSeekCompleteListener(p -> syncSeekBar());
            rangeSeekBar.resetThumbs();
            setTimeText(trimRange.getStart(), trimRange.getSelectedDuration());
        });

        // Returning false leaves the error to the player's default handling.
        videoView.setOnErrorListener((player, what, extra) -> false);

        videoView.setOnCompletionListener(player -> {
            // When playback finishes it rewinds to the trim start; the null check covers a
            // completion before prepare.
            if (trimRange != null) videoView.seekTo((int) trimRange.getStart());
        });

        // A tap toggles playback. Play is allowed only once prepared, and it posts the updater
        // once; the updater then reposts itself while the video plays.
        videoView.setOnClickListener(v -> {
            if (videoView.isPlaying()) {
                videoView.pause();
                handler.removeCallbacks(progressUpdater);
            } else if (prepared) {
                videoView.start();
                handler.post(progressUpdater);
            }
        });
    }

    private void syncSeekBar() {
        final int currPos = videoView.getCurrentPosition();
        // The long cast keeps the product out of int range: position 30,000 of 120,000 gives 250.
        // Reaching the trim end pauses playback and stops the updater.
        seekBar.setProgress((int) ((long) seekBar.getMax() * currPos / videoDuration));
        if (currPos >= trimRange.getEnd()) {
            videoView.pause();
            handler.removeCallbacks(progressUpdater);
        }
    }

    private void setTimeText(final long start, final long duration) {
        timeText.setText(String.format("position %s/ cut duration %s",
                formatTime(start), formatTime(duration)));
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_videoeditor);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Views and the player are set up only when a URI is present. Otherwise videoView stays
        // null, which the cancel handler checks for.
        final Uri videoUri = getIntent().getData();
        if (videoUri != null) {
            bindViews();
            timeline.setVideo(videoUri);
            seekBar.setOnSeekBarChangeListener(new SeekListener());
            setupPlayer();
            videoView.setVideoURI(videoUri);
        }

        findViewById(AppResources.MessengerResourceIds.cancel_button).setOnClickListener(v -> {
            if (videoView != null) videoView.stopPlayback();
            setResult(RESULT_CANCELED);
            finish();
        });

        findViewById(AppResources.MessengerResourceIds.ok_button).setOnClickListener(v -> {
            // Requires prepared, since trimRange exists only after the prepared callback.
            if (videoUri != null && prepared) {
                videoView.stopPlayback();
                // Disabling the button keeps a second tap from starting another transcode.
                v.setEnabled(false);
                findViewById(AppResources.MessengerResourceIds.saving_indicator).setVisibility(View.VISIBLE);
                // Checkbox states are read on the UI thread before the work moves to the
                // background.
                final boolean video = !removeAudioCheck.isChecked();
                final boolean image = addImageCheck.isChecked();
                // Output file creation and transcoding run off the main thread; both result
                // methods post to the handler before touching the UI.
                BackgroundExecutor.get().execute(() -> {
                    final File output = createOutputFile();
                    AvailabilityFragment.transcode(this, videoUri, output.getAbsolutePath(), trimRange.getStart(), trimRange.getEnd(), video, image,
                            success -> {
                                if (success) onTranscodeSucceeded(output);
                                else onTranscodeFailed();
                            });
                });
            }
        });
    }

    void onTranscodeFailed() {
        // Marks the result as cancelled, shows a toast and closes the editor, all on the main
        // thread.
        handler.post(() -> {
            setResult(RESULT_CANCELED);
            Toast.makeText(this, "An error occured, check logs", Toast.LENGTH_LONG).show();
            finish();
        });
    }

    void onTranscodeSucceeded(final File output) {
        handler.post(() -> {
            final Intent result = new Intent();
            // The Uri is parsed from a plain file path. It serves as the returned result data and
            // as the data of the viewer intent typed as video/mp4.
            final Uri okResult = Uri.parse(output.toString());
            result.setData(okResult);
            setResult(RESULT_OK, result);
            Toast.makeText(this, output.getAbsolutePath() + " saved", Toast.LENGTH_LONG).show();

            final Intent viewIntent = new Intent(android.content.Intent.ACTION_VIEW, okResult);
            viewIntent.setDataAndType(okResult, "video/mp4");
            startActivity(viewIntent);

            finish();
        });
    }

    private class ProgressUpdater implements Runnable {

        @Override
        public void run() {
            // Runs every 20 ms while playing and stops rescheduling itself once playback is
            // paused, including when syncSeekBar pauses at the trim end.
            syncSeekBar();
            if (videoView.isPlaying()) {
                handler.postDelayed(this, 20);
            }
        }
    }

    private class SeekListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
            if (!prepared) return;

            if (fromUser) {
                // Converts per-mille progress to ms: progress 500 of a 120,000 ms video gives
                // 60,000. A drag outside the range snaps the bar to the nearest bound. That
                // setProgress call re-enters here with fromUser false, so the text then comes from
                // the current playback position.
                final long p = (long) progress * videoDuration / VideoEditorActivity.this.seekBar.getMax();
                if (p < trimRange.getStart()) {
                    VideoEditorActivity.this.seekBar.setProgress((int) (VideoEditorActivity.this.seekBar.getMax()
                            * trimRange.getStart() / videoDuration));
                } else if (p > trimRange.getEnd()) {
                    VideoEditorActivity.this.seekBar.setProgress((int) (VideoEditorActivity.this.seekBar.getMax()
                            * trimRange.getEnd() / videoDuration));
                } else {
                    setTimeText(p, trimRange.getSelectedDuration());
                }
            } else if (timeText != null) {
                setTimeText(videoView.getCurrentPosition(), trimRange.getSelectedDuration());
            }
        }

        @Override
        public void onStartTrackingTouch(final SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(final SeekBar seekBar) {
            if (!prepared) return;

            // After a drag, the video seeks to the chosen point if it lies in [start, end);
            // otherwise it returns to the trim start.
            final int newPosition = (int) ((long) seekBar.getProgress() * videoDuration / VideoEditorActivity.this.seekBar.getMax());
            if (newPosition >= trimRange.getStart() && newPosition < trimRange.getEnd()) {
                videoView.seekTo(newPosition);
            } else {
                videoView.seekTo((int) trimRange.getStart());
            }
        }
    }

    private class TrimRange implements RangeSeekBarView.OnRangeChangeListener {

        /**
         * Bounds in ms. end copies videoDuration at construction, which is why the object is built
         * only after prepare.
         */
        private long start = 0;
        private long end = videoDuration;

        public TrimRange() {
            // Places the two thumbs at the percentages of the current bounds, initially 0% and
            // 100%.
            rangeSeekBar.setThumbPercent(0, start * 100f / videoView.getDuration());
            rangeSeekBar.setThumbPercent(1, end * 100f / videoView.getDuration());
            rangeSeekBar.setRangeListener(this);
        }

        @Override
        public void onSeekStop(RangeSeekBarView rangeSeekBar, int thumb, float percent) {
            final long position = videoView.getCurrentPosition();
            // After a thumb is released, playback stays put if the position is still inside the
            // range; otherwise it jumps to the start.
            if (position >= this.start && position < this.end) return;
            videoView.seekTo((int) this.start);
        }

        @Override
        public void onSeek(RangeSeekBarView rangeSeekBar, int thumb, float percent) {
            if (thumb == 0) {
                // Maps a percentage to ms: 25% of 120,000 gives 30,000. Thumb indexes other than 0
                // and 1 change nothing.
                this.start = (long) (videoDuration * percent / 100);
            } else if (thumb == 1) {
                this.end = (long) (videoDuration * percent / 100);
            }

            setTimeText(videoView.getCurrentPosition(), getSelectedDuration());
        }

        @Override
        public void onCreate(RangeSeekBarView rangeSeekBar, int thumb, float percent) {
        }

        @Override
        public void onSeekStart(RangeSeekBarView rangeSeekBar, int thumb, float percent) {
            // Pausing on drag start also ends the progress ticks, since the updater reposts only
            // while playing.
            if (videoView.isPlaying()) {
                videoView.pause();
            }
        }

        /**
         * Length of the selection in ms, shown next to the position and unchanged by playback.
         */
        public long getSelectedDuration() {
            return end - start;
        }

        public long getEnd() {
            return end;
        }

        public long getStart() {
            return start;
        }
    }
}
