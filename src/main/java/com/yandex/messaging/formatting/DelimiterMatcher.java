/*
 * Finds pairs of a multi-character delimiter in a character stream fed through consume, and
 * reports the start index of the opening and of the closing delimiter to a listener. An opening
 * may not follow a letter or digit, and a closing may not precede one, so markers inside words are
 * skipped. cancelIfInside lets the formatter drop an open delimiter that a newly marked span
 * encloses.
 */
package com.yandex.messaging.formatting;

class DelimiterMatcher {
    private final String delimiter;
    private final SpannableMarkdownFormatter.MatchListener listener;
    private final int length;

    private int delimiterIndex = 0;
    /**
     * Start index of an unclosed opening delimiter, or null when none is open.
     */
    private Integer openStart = null;

    DelimiterMatcher(String tickDelimiter, SpannableMarkdownFormatter.MatchListener matchMarker) {
        delimiter = tickDelimiter;
        listener = matchMarker;
        length = tickDelimiter.length();
    }

    /**
     * Converts the index of a delimiter's last char to its first; for "**" ending at 5 the start
     * is 4.
     */
    private int toStartIndex(int index) {
        return index - length + 1;
    }

    void cancelIfInside(int start, int end) {
        if (openStart != null && openStart > start && openStart < end) {
            openStart = null;
            delimiterIndex = 0;
        }
    }

    void consume(Character prev, char c, Character next, int index) {
        // A char that breaks a partial delimiter resets progress to the delimiter's first char.
        if (c != delimiter.charAt(delimiterIndex)) {
            if (delimiterIndex > 0) {
                delimiterIndex = 0;
            }
            return;
        }

        if (openStart == null) {
            // Only the first delimiter char checks its predecessor, so in "a**b" no opening starts
            // at index 1.
            if (delimiterIndex == 0 && prev != null && Character.isLetterOrDigit(prev)) {
                return;
            }

            delimiterIndex++;
            if (delimiterIndex == length) {
                openStart = toStartIndex(index);
                delimiterIndex = 0;
            }
        } else {
            delimiterIndex++;
            if (delimiterIndex == length) {
                // A closing that runs straight into a letter or digit is discarded, and the
                // opening stays pending for a later closing.
                if (next != null && Character.isLetterOrDigit(next)) {
                    delimiterIndex = 0;
                    return;
                }

                delimiterIndex = 0;
                listener.onMatch(new int[]{openStart, toStartIndex(index)});
                openStart = null;
            }
        }
    }
}
