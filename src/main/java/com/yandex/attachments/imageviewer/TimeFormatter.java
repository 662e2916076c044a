/*
 * Formats playback positions as clock strings whose layout is fixed by the total length. The
 * constructor picks hours, minutes or seconds-only form and pads the leading field to the digit
 * count of the length's largest unit, so every position has the same width.
 */
package com.yandex.attachments.imageviewer;

public class TimeFormatter {
    private final String format;
    private final int hours;
    private final int minutes;

    public TimeFormatter(long length) {
        this.hours = (int) (length / 3600000);
        // Total whole minutes, not minutes within the hour; only used when hours is 0. For 754000
        // ms it is 12, so the format is "%02d:%02d".
        this.minutes = (int) (length / 60000);
        if (this.hours > 0) {
            this.format = "%0" + (((int) (Math.log10(this.hours) + 1.0d)) + "") + "d:%02d:%02d";
        } else if (this.minutes > 0) {
            this.format = "%0" + (((int) (Math.log10(this.minutes) + 1.0d)) + "") + "d:%02d";
        } else {
            this.format = "0:%02d";
        }
    }

    public String formatTime(long time) {
        int hours = (int) (time / 3600000);
        time %= 3600000;
        int minutes = (int) (time / 60000);
        time %= 60000;
        int seconds = (int) (time / 1000);
        // Uses the branch chosen by the length, not by time. With the 12-minute format, 65000 ms
        // formats as "01:05".
        if (this.hours > 0) {
            return String.format(this.format, new Object[]{Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)});
        } else if (this.minutes > 0) {
            return String.format(this.format, new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)});
        } else {
            return String.format(this.format, new Object[]{Integer.valueOf(seconds)});
        }
    }
}
