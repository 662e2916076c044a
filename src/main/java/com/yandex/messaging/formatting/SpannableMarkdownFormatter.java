/*
 * Converts markup in a CharSequence into a SpannableStringBuilder: triple-backtick code,
 * "[text](url)" links, "**" bold and "__" italic. format runs three passes in a fixed order: code
 * blocks, then links, then emphasis. Each pass records per-character bits in spanFlags, so later
 * passes can skip regions found earlier. A final loop copies each char that is not hidden and not
 * in a link target into the output, and opens or closes spans through StyleSpanHolder as boundary
 * flags pass; spans already on a Spannable input are then shifted onto the shortened output. All
 * working state lives in fields, so one call must finish before the next starts.
 */
package com.yandex.messaging.formatting;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Objects;
import java.util.Queue;

import debug.Assertions;
import links.LinkValidator;
import uri.UriUtils;

public class SpannableMarkdownFormatter implements SpannableFormatter {
    /**
     * StyleSpan takes Typeface.BOLD (1) and Typeface.ITALIC (2); each holder tracks at most one
     * open span of its kind.
     */
    private final StyleSpanHolder boldSpans = new StyleSpanHolder(() -> new StyleSpan(1));
    private final StyleSpanHolder italicSpans = new StyleSpanHolder(() -> new StyleSpan(2));
    private final StyleSpanHolder linkSpans;
    private final StyleSpanHolder monospaceSpans = new StyleSpanHolder(() -> new TypefaceSpan("monospace"));
    /**
     * Holds only the emphasis matchers; markSpan notifies each one so that an opening delimiter
     * enclosed by a newly marked span is dropped.
     */
    private final ArrayList<DelimiterMatcher> delimiterMatchers = new ArrayList<>();
    /**
     * URLs of accepted links in source order; the link span supplier polls one per opened link, so
     * spans must open in the order parseUrls added them. In plain mode none are polled, and the
     * next format call clears them.
     */
    private final Queue<String> pendingUrls = new LinkedList<>();
    // Per source char: 1 = hidden markup, 2 = bold, 4 = italic, 8 = code, 16 = link text, 32 = link target.
    private int[] spanFlags;

    /**
     * Each opened link takes the next queued URL into a URLSpan.
     */
    public SpannableMarkdownFormatter() {
        linkSpans = new StyleSpanHolder(() -> new URLSpan(pendingUrls.poll()));
    }

    /**
     * This variant throws NullPointerException when no URL is queued, and passes the parsed Uri to
     * the provider with touchable false.
     */
    public SpannableMarkdownFormatter(final UriSpanProvider provider) {
        linkSpans = new StyleSpanHolder(() -> {
            String url = pendingUrls.poll();
            Objects.requireNonNull(url);
            return provider.resolve(UriUtils.parse(url), false);
        });
    }

    /**
     * Returns the first index at or after i whose char is not hidden, or the array length; it
     * moves an input span's start past leading markup.
     */
    private int skipFlaggedForward(final int i) {
        int skipped = i;
        while (skipped < spanFlags.length && this.hasFlag(spanFlags[skipped], 1)) skipped++;

        return skipped;
    }

    /**
     * Returns the start of the hidden run that ends just before i, or i itself when char i-1 is
     * visible; with 4 and 5 hidden, 6 gives 4.
     */
    private int findFlaggedStart(final int i) {
        int trimmed = i - 1;

        while (trimmed >= 0 && this.hasFlag(spanFlags[trimmed], 1)) {
            trimmed--;
        }
        return trimmed + 1;
    }

    private boolean hasFlag(final int flags, final int flag) {
        return (flags & flag) == flag;
    }

    /**
     * Package-level accessors let the handler classes read this formatter's private state during a
     * scan.
     */
    static int[] getSpanFlags(SpannableMarkdownFormatter formatter) {
        return formatter.spanFlags;
    }

    static ArrayList<DelimiterMatcher> getDelimiterMatchers(SpannableMarkdownFormatter formatter) {
        return formatter.delimiterMatchers;
    }

    static boolean hasFlagOf(SpannableMarkdownFormatter formatter, int flags, int flag) {
        return formatter.hasFlag(flags, flag);
    }

    private void notifyMatchers(final int a, final int b) {
        for (DelimiterMatcher delimiterMatcher : this.delimiterMatchers) {
            delimiterMatcher.cancelIfInside(a, b);
        }

    }

    /**
     * Clears every bit in the range, for example code marks left inside link text.
     */
    private void clearFlags(final int fromInclusive, final int toExclusive) {
        for (int i = fromInclusive; i < toExclusive; ++i) {
            spanFlags[i] = 0;
        }

    }

    /**
     * Each "```" pair hides its delimiter chars and puts flag 8 on the first content char and on
     * the first closing backtick. delimiterMatchers is still empty at this point, so the notify
     * step does nothing.
     */
    private void parseCodeBlocks(final String inputText) {
        final String delimiter = "```";
        final DelimiterMatcher delimiterMatcher = new DelimiterMatcher("```", positions -> {
            int length = delimiter.length();
            this.markSpan(positions[0], positions[1], length, 8);
        });
        this.scanDelimiters(inputText, new CodeBlockHandler(this, delimiterMatcher));
    }

    private void parseUrls(final String text) {
        final BracketMatcher bracketMatcher = new BracketMatcher(positions -> {
            String url = text.substring(positions[2] + 1, positions[3]);
            if (LinkValidator.isValid(url)) {
                for (int position : positions) {
                    spanFlags[position] |= 1;
                }

                clearFlags(positions[0] + 1, positions[1]);
                // For "[ab](u)" at 0..6, all four brackets are hidden, flag 16 goes on 1 ("a") and
                // 3 ("]"), and flag 32 on 4 and 6 with no extra hiding.
                markSpan(positions[0], positions[1], 1, 16);
                markSpan(positions[2], positions[3], 0, 32);
                pendingUrls.add(url);
            }
        });
        // A block's first content char turns skipping on; its closing boundary char is fed with
        // inLiteral true, so an open bracket pattern is cut there.
        boolean inCode = false;

        for (int i = 0; i < text.length(); ++i) {
            boolean codeBoundary = this.hasFlag(spanFlags[i], 8);
            inCode ^= codeBoundary;
            if (!inCode) {
                char c = text.charAt(i);
                bracketMatcher.match(c, i, codeBoundary);
            }
        }

    }

    /**
     * A match marks its span with flag 2 or 4 and, through notifyMatchers, drops the other
     * matcher's opening if it lies strictly inside. So "**a __b** c__" comes out bold only.
     */
    private void parseEmphasis(final String text) {
        final String boldDelimiter = "**";
        DelimiterMatcher boldMatcher = new DelimiterMatcher("**", positions ->
                markSpan(positions[0], positions[1], boldDelimiter.length(), 2));
        final String italicDelimiter = "__";
        DelimiterMatcher italicMatcher = new DelimiterMatcher("__", positions ->
                markSpan(positions[0], positions[1], italicDelimiter.length(), 4));
        this.delimiterMatchers.add(boldMatcher);
        this.delimiterMatchers.add(italicMatcher);
        this.scanDelimiters(text, new EmphasisHandler(this));
    }

    private SpannableStringBuilder format(final CharSequence charText, final int level) {
        this.delimiterMatchers.clear();
        this.pendingUrls.clear();
        this.spanFlags = new int[charText.length()];
        // One entry longer than the source, so the end index maps too.
        final int spannableLength = charText.length() + 1;
        // Number of hidden source chars, less any appended chars, up to and including each position.
        final int[] contentPosToSrcPos = new int[spannableLength];
        final String text = charText.toString();
        this.parseCodeBlocks(text);
        this.parseUrls(text);
        this.parseEmphasis(text);
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        final char[] srcChars = text.toCharArray();

        int spanStartValue = 0;
        boolean inLink = false;
        int linkTokenPadding = 0;

        for (final char c : srcChars) {
            final int flags = this.spanFlags[spanStartValue];
            // Flag 32 sits on "(" and ")", so inLink is true from "(" up to just before ")" and
            // the URL chars are left out of the output.
            if (this.hasFlag(flags, 32)) {
                inLink = !inLink;
            }

            final boolean noFormat = !this.hasFlag(flags, 1) && !inLink;
            int incrementSize;
            if (noFormat) {
                spannableBuilder.append(c);
                incrementSize = 1;
            } else {
                incrementSize = 0;
                ++linkTokenPadding;
            }

            // For "**ab**" the entries are 1, 2, 2, 2, 3 and 4, and the end index gets 4.
            contentPosToSrcPos[spanStartValue] = linkTokenPadding;
            final int lengthBeforeSpans = spannableBuilder.length();
            this.applySpans(spannableBuilder, flags, incrementSize, level);
            // Text appended after a loose link moves later output positions forward.
            linkTokenPadding -= spannableBuilder.length() - lengthBeforeSpans;
            ++spanStartValue;
        }

        for (int updateRemainingOffset = spanStartValue; updateRemainingOffset < spannableLength; ++updateRemainingOffset) {
            contentPosToSrcPos[updateRemainingOffset] = linkTokenPadding;
        }

        // Input span edges are moved inward past hidden markup, then shifted left by the hidden
        // count. For "**ab**" with a span over 0..6, start goes 0→2 and end 6→4. Char 4 is hidden,
        // so contentEnd uses entry 3 (2) and gives 2, and start becomes 2−2=0, covering "ab".
        // Entry 4 (3) would also count the hidden char at end and give 1.
        if (charText instanceof Spannable) {
            Spannable spannedText = (Spannable) charText;
            Object[] spans = spannedText.getSpans(0, charText.length(), Object.class);

            for (Object span : spans) {
                int start = spannedText.getSpanStart(span);
                int end = spannedText.getSpanEnd(span);
                start = this.skipFlaggedForward(start);
                end = this.findFlaggedStart(end);
                if (start < end) {
                    int contentEnd;
                    if (end < this.spanFlags.length && this.hasFlag(this.spanFlags[end], 1)) {
                        contentEnd = end - contentPosToSrcPos[end - 1];
                    } else {
                        contentEnd = end - contentPosToSrcPos[end];
                    }

                    // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                    spannableBuilder.setSpan(span, start - contentPosToSrcPos[start], contentEnd, 33);
                }
            }
        }

        // Every holder should have closed its span by now; release passes any pending span to
        // Assertions.assertNull.
        this.monospaceSpans.release();
        this.linkSpans.release();
        this.boldSpans.release();
        this.italicSpans.release();
        return spannableBuilder;
    }

    /**
     * Gives the handler each char together with its neighbours, using one char of lookahead: "ab"
     * yields handle(null,'a','b',0), then handle('a','b',null,1). The loop runs to length
     * inclusive so that the last char is handled with next null.
     */
    private void scanDelimiters(final String text, final SpannableMarkdownFormatter.TokenHandler handler) {
        Character prevChar = null;
        Character currentChar = null;
        for (int index = 0; index <= text.length(); ++index) {

            int l = index - 1;
            Character c;
            if (index < text.length()) {
                c = text.charAt(index);
            } else {
                c = null;
            }

            if (currentChar != null) {
                handler.handle(prevChar, currentChar, c, l);
            }

            prevChar = currentChar;
            currentChar = c;
        }
    }

    /**
     * The last parameter is format's level. 0 adds no spans; 1 handles links only and writes each
     * URLSpan out as a space plus its URL; 2 applies link, code, bold and italic spans. Because
     * each holder alternates, the same flag both opens and closes a span.
     */
    private void applySpans(final SpannableStringBuilder builder, final int currentFlags, final int bulletOffset, final int spanFlags) {
        if (spanFlags != 0) {

            if (hasFlag(currentFlags, 16)) {
                final Object span = linkSpans.close(builder, bulletOffset);
                // Loose mode only: the span is removed and its URL is written out after the link
                // text.
                if (spanFlags == 1 && span instanceof URLSpan) {
                    builder.removeSpan(span);
                    builder.append(' ').append(((URLSpan) span).getURL());
                }
            }

            if (spanFlags != 1) {
                if (hasFlag(currentFlags, 8)) {
                    monospaceSpans.close(builder, bulletOffset);
                }

                if (hasFlag(currentFlags, 2)) {
                    boldSpans.close(builder, bulletOffset);
                }

                if (hasFlag(currentFlags, 4)) {
                    italicSpans.close(builder, bulletOffset);
                }
            }
        }

    }

    /**
     * Hides len chars from start. With handleHits the flag goes on the char right after the run
     * (first content char after an opening), otherwise on start itself (first char of a closing).
     * With len 0, as for link targets, nothing is hidden and both cases mark start.
     */
    private void markRange(final int start, final int len, final int flags, final boolean handleHits) {
        for (int offset = start; offset < start + len; ++offset) {
            this.spanFlags[offset] |= 1;
        }

        if (handleHits) {
            this.spanFlags[start + len] |= flags;
        } else {
            this.spanFlags[start] |= flags;
        }

    }

    /**
     * For empty content both boundary flags would land on one char, and its holder would open
     * without closing, so nothing is marked. notifyMatchers then cancels any opening strictly
     * between start and end.
     */
    private void markSpan(final int start, final int end, final int length, final int flags) {
        if (start + length == end) {
            return;
        }

        this.markRange(start, length, flags, true);
        this.markRange(end, length, flags, false);
        this.notifyMatchers(start, end);
    }

    @Override
    public SpannableStringBuilder formatPlain(final CharSequence text) {
        return this.format(text, 0);
    }

    @Override
    public SpannableStringBuilder formatStrict(final CharSequence text) {
        return this.format(text, 2);
    }

    @Override
    public SpannableStringBuilder formatLoose(final CharSequence text) {
        return this.format(text, 1);
    }

    /**
     * Runs only the link pass on fresh flags and returns the first accepted URL, or null when
     * there is none. No code pass runs first, so no char has flag 8 and brackets inside code
     * blocks count too.
     */
    public String parseLinksOnly(final String text) {
        this.pendingUrls.clear();
        this.spanFlags = new int[text.length()];
        this.parseUrls(text);
        return pendingUrls.poll();
    }

    private static class StyleSpanHolder {
        private final SpanSupplier supplier;
        private Object span;
        private int start;

        private StyleSpanHolder(SpanSupplier supplier) {
            this.supplier = supplier;
        }

        void release() {
            Assertions.assertNull(span);
        }

        // Opens a span on the first call and attaches it on the next one.
        Object close(SpannableStringBuilder builder, int offset) {
            Object endedSpan = span;
            if (endedSpan == null) {
                span = supplier.supply();
                // Subtracting offset makes the span include a char appended just before this call;
                // with offset 0 it starts at the current end.
                start = builder.length() - offset;
                return null;
            }
            builder.setSpan(endedSpan, start, builder.length(), 33);
            span = null;
            return endedSpan;
        }

        interface SpanSupplier {
            Object supply();
        }
    }

    /**
     * Inner class, so subclasses need an enclosing formatter; both flags belong to the handler
     * instance and start false for each scan.
     */
    abstract class TokenHandler {
        boolean inCode;
        boolean inLink;

        abstract void handle(Character previous, char c, Character next, int pos);
    }

    /**
     * Receives start indices from a matcher: two for a delimiter pair, four for a bracket pattern.
     */
    interface MatchListener {
        void onMatch(int[] positions);
    }
}
