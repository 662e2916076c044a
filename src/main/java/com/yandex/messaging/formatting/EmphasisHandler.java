/*
 * Feeds the bold and italic delimiter matchers only the characters that lie outside code blocks,
 * link text and link targets, as marked in the formatter's span flags.
 */
package com.yandex.messaging.formatting;

class EmphasisHandler extends SpannableMarkdownFormatter.TokenHandler {
    final SpannableMarkdownFormatter formatter;

    EmphasisHandler(SpannableMarkdownFormatter spannableMarkdownFormatter) {
        spannableMarkdownFormatter.super();
        formatter = spannableMarkdownFormatter;
    }

    @Override
    void handle(Character prev, char cur, Character next, int i) {
        int flag = SpannableMarkdownFormatter.getSpanFlags(formatter)[i];

        // Flags 8, 16 and 32 sit only on boundary chars, so XOR flips the in-code and in-link
        // state when a region is entered or left.
        inCode ^= SpannableMarkdownFormatter.hasFlagOf(formatter, flag, 8);
        inLink ^= SpannableMarkdownFormatter.hasFlagOf(formatter, flag, 16) || SpannableMarkdownFormatter.hasFlagOf(formatter, flag, 32);
        if (inCode) return;
        if (inLink) return;
        // The closing "]" of link text carries flag 16 and has just switched inLink off, so it is
        // skipped here as well.
        if (SpannableMarkdownFormatter.hasFlagOf(formatter, flag, 16)) return;
        for (DelimiterMatcher delimiterMatcher : SpannableMarkdownFormatter.getDelimiterMatchers(formatter)) {
            delimiterMatcher.consume(prev, cur, next, i);
        }
    }
}
