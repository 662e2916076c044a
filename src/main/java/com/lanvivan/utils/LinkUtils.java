/*
 * Turns links in a TextView into clickable spans that report to an OnLinkClickListener. linkify
 * first swaps every existing URLSpan for a ClickableSpan that reports the span's URL, then wraps
 * each web-URL match of the resulting text in a ClickableSpan that reports the matched text. Each
 * helper copies the current text into a new SpannableStringBuilder, edits only spans, sets it back
 * and installs LinkMovementMethod so taps reach the spans.
 */
package com.lanvivan.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;

public class LinkUtils {

    public interface OnLinkClickListener {
        void onLinkClick(String url);
    }

    public static void linkify(TextView textView, OnLinkClickListener onLinkClickListener) {
        // Counted once up front; each call removes the first URLSpan, so the next moves to index 0
        // and n calls at index 0 replace all n, e.g. three spans take three calls.
        int length = new SpannableStringBuilder(textView.getText()).getSpans(0, textView.length(), URLSpan.class).length;
        for (int i = 0; i < length; i++) {
            replaceUrlSpan(textView, 0, onLinkClickListener);
        }
        // Adding spans leaves the characters unchanged, so the matcher's offsets still fit the
        // text each addLinkSpan call reads.
        Matcher matcher = Patterns.WEB_URL.matcher(textView.getText());
        while (matcher.find()) {
            addLinkSpan(textView, matcher.start(), matcher.end(), onLinkClickListener);
        }
    }

    private static void addLinkSpan(TextView textView, final int start, final int end, final OnLinkClickListener onLinkClickListener) {
        final CharSequence text = textView.getText();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                onLinkClickListener.onLinkClick(text.toString().substring(start, end));
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spannableStringBuilder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static void replaceUrlSpan(TextView textView, int index, final OnLinkClickListener onLinkClickListener) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textView.getText());
        URLSpan[] urlSpans = spannableStringBuilder.getSpans(0, textView.getText().length(), URLSpan.class);
        // An index past the last URLSpan skips the swap, but the text, movement method and
        // highlight color are still set.
        if (urlSpans.length > index) {
            final URLSpan urlSpan = urlSpans[index];
            int spanEnd = spannableStringBuilder.getSpanEnd(urlSpan);
            int spanStart = spannableStringBuilder.getSpanStart(urlSpan);
            int spanFlags = spannableStringBuilder.getSpanFlags(urlSpan);
            spannableStringBuilder.removeSpan(urlSpan);
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    onLinkClickListener.onLinkClick(urlSpan.getURL());
                }
            }, spanStart, spanEnd, spanFlags);
        }
        textView.setText(spannableStringBuilder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // A zero highlight color is fully transparent, so tapping a link shows no highlight.
        textView.setHighlightColor(0);
    }
}
