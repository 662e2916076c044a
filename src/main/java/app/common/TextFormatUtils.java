/*
 * Text helpers for counters and labels: a two-colored "label: content" span, a compact count
 * string and a clamp at 1000.
 */
package app.common;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

public class TextFormatUtils {
    private TextFormatUtils() {
    }

    public static CharSequence styledLabel(String label, String content, int labelColor, int contentColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(label).append(":");
        // The label color covers the label and colon only; the space appended next gets neither
        // span.
        builder.setSpan(new ForegroundColorSpan(labelColor), 0, builder.length(), 33);
        builder.append(" ");
        int length = builder.length();
        builder.append(content);
        builder.setSpan(new ForegroundColorSpan(contentColor), length, builder.length(), 33);
        return builder;
    }

    /**
     * For example, 999 gives "999", 4567 gives "4k+" by integer division, 9000 gives "9k+" through
     * the format, and anything above 9000 gets the fixed "9k+"; negative counts are printed
     * unchanged.
     */
    public static String formatCount(int count) {
        if (count < 1000) {
            return String.valueOf(count);
        } else if (count > 9000) {
            return "9k+";
        } else {
            return String.format(Locale.getDefault(), "%dk+", Integer.valueOf(count / 1000));
        }
    }

    /**
     * Negative values pass through unchanged; 1500 becomes 1000.
     */
    public static int clampToThousand(int value) {
        if (value < 1000) {
            return value;
        }
        return 1000;
    }
}
