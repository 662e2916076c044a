/*
 * Keeps a seek bar and two time labels in step with a VideoPlayer. The constructor settles the
 * duration and registers a buffer listener that moves the bar and position text, bindViews
 * attaches or swaps the views, and the inner SeekListener seeks the player when the user releases
 * the bar.
 */
package video;

import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.yandex.attachments.imageviewer.TimeFormatter;
import com.yandex.attachments.imageviewer.VideoPlayerBrick;

public class VideoProgressController {

    private final TimeFormatter timeFormatter;
    private final VideoPlayer player;
    private final SeekListener seekListener = new SeekListener();
    private long duration;
    private VideoPlayerBrick.ProgressViews views;

    public VideoProgressController(VideoPlayer player, long duration) {
        this.player = player;
        // A negative player duration counts as unknown: the passed value is used, and each
        // reported position then overwrites it.
        if (player.getDuration() < 0) {
            this.duration = duration;
            player.addPositionListener(ms -> this.duration = ms);
        }
        else {
            this.duration = player.getDuration();
        }
        // The formatter gets the duration as it is now; later position updates change the field
        // but not the formatter.
        this.timeFormatter = new TimeFormatter(this.duration);
        player.addBufferListener(position -> {
            if (views == null) {
                return;
            }
            ProgressBar seekBar = views.seekBar;
            // Example: max 1000, position 30000 and duration 120000 give progress 250.
            seekBar.setProgress((int) (seekBar.getMax() * ((float) position / (float) this.duration)));
            views.positionView.setText(timeFormatter.formatTime(position));
        });
    }

    public void bindViews(VideoPlayerBrick.ProgressViews views) {
        // Unbinding or rebinding detaches the seek listener so old views stop seeking the player.
        if (this.views != null) {
            this.views.seekBar.setOnSeekBarChangeListener(null);
        }
        this.views = views;
        if (views != null) {
            views.seekBar.setProgress(0);
            views.seekBar.setOnSeekBarChangeListener(seekListener);
            views.positionView.setText(timeFormatter.formatTime(0L));
            views.durationView.setText(timeFormatter.formatTime(duration));
        }
    }

    private class SeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Inverse of the buffer mapping: progress 500 of 1000 with duration 120000 seeks to
            // 60000.
            player.seekTo((long) (duration * ((float) seekBar.getProgress() / (float) seekBar.getMax())));
        }
    }
}
