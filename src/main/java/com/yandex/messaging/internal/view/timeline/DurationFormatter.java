/*
 * Turns a duration in seconds into localized text of days, hours, minutes and seconds, each number
 * followed by its unit string, with the four unit strings read once from resources in the
 * constructor.
 */
package com.yandex.messaging.internal.view.timeline;

import android.content.Context;

import com.yandex.messaging.R;

public class DurationFormatter {

    private final String dayFormat;
    private final String hourFormat;
    private final String minuteFormat;
    private final String secondFormat;

    public DurationFormatter(Context context) {
        dayFormat = context.getString(R.string.call_duration_days_format);
        hourFormat = context.getString(R.string.call_duration_hours_format);
        minuteFormat = context.getString(R.string.call_duration_minutes_format);
        secondFormat = context.getString(R.string.call_duration_seconds_format);
    }

    private void appendPart(StringBuilder sb, long val, String format) {
        if (val != 0) {
            if (sb.length() > 0) {
                sb.append('\u00a0');
            }
            sb.append(val);
            sb.append('\u00a0');
            sb.append(format);
        }
    }

    public String format(long seconds) {
        // Handled up front because every part would be zero and appendPart would leave the builder
        // empty.
        if (seconds == 0) {
            return "0\u00a0" + secondFormat;
        }

        // Example: 90061 gives 1 day, 1 hour, 1 minute and 1 second; 3600 gives only the hour part
        // because the other three are zero.
        final long days = seconds / 60 / 60 / 24;
        final long hours = (seconds % (60 * 60 * 24)) / 60 / 60;
        final long minutes = (seconds % (60 * 60)) / 60;
        seconds %= 60;

        final StringBuilder sb = new StringBuilder();
        appendPart(sb, days, dayFormat);
        appendPart(sb, hours, hourFormat);
        appendPart(sb, minutes, minuteFormat);
        appendPart(sb, seconds, secondFormat);
        return sb.toString();
    }
}
