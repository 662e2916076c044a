/*
 * Adapts a single DelimiterMatcher to the formatter's token scan, forwarding each character with
 * its neighbours and index unchanged.
 */
package com.yandex.messaging.formatting;

class CodeBlockHandler extends SpannableMarkdownFormatter.TokenHandler {
    final SpannableMarkdownFormatter formatter;
    final DelimiterMatcher delimiterMatcher;

    CodeBlockHandler(SpannableMarkdownFormatter spannableMarkdownFormatter, DelimiterMatcher delimiter) {
        // TokenHandler is an inner class, so it needs an enclosing formatter instance, hence the
        // qualified super call.
        spannableMarkdownFormatter.super();
        formatter = spannableMarkdownFormatter;
        delimiterMatcher = delimiter;
    }

    @Override
    void handle(Character below, char first, Character next, int offset) {
        delimiterMatcher.consume(below, first, next, offset);
    }
}
