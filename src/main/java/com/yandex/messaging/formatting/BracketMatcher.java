/*
 * Detects a "[text](target)" pattern one character at a time, recording the four bracket positions
 * and passing them to a listener. The listener is called only when both the bracket pair and the
 * parenthesis pair enclose at least one character. Callers feed characters in source order
 * together with their indexes.
 */
package com.yandex.messaging.formatting;

class BracketMatcher {
    private static final String BRACKETS = "[]()";
    private final SpannableMarkdownFormatter.MatchListener listener;
    private int[] positions = new int[4];
    private int matchIndex = 0;

    BracketMatcher(SpannableMarkdownFormatter.MatchListener matchListener) {
        listener = matchListener;
    }

    /**
     * With inLiteral set, a char is ignored when no pattern is in progress, and a pattern that
     * already reached "(" is abandoned.
     */
    void match(char c, int textIndex, boolean inLiteral) {
        if (inLiteral) {
            if (matchIndex == 0) {
                return;
            } else if (matchIndex == 3) {
                matchIndex = 0;
                return;
            }
        }

        if (c == BRACKETS.charAt(matchIndex)) {
            positions[matchIndex] = textIndex;
            matchIndex++;

            if (matchIndex == positions.length) {
                // For "[a](b)" the positions are 0, 2, 3 and 5, so both gaps are 2 and the match
                // is reported, while "[](x)" has a gap of 1 and is dropped.
                if (positions[1] - positions[0] > 1 && positions[3] - positions[2] > 1) {
                    listener.onMatch(positions);
                }
                matchIndex = 0;
            }
        } else if (matchIndex == 2) { // "[...]" was closed but no "(" follows: restart from this char.
            matchIndex = 0;
            match(c, textIndex, inLiteral);
        }
    }
}
