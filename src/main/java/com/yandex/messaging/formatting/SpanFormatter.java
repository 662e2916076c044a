package com.yandex.messaging.formatting;

import android.text.Editable;
import android.text.style.URLSpan;
import android.widget.TextView;

import uri.UriUtils;

/**
 * Turns the plain link spans of a text view's text into the spans a span creator builds for
 * them. Written from its callers: stateless (FormatterFactory makes a new one each time); the
 * view's text must be editable (set with BufferType.EDITABLE), as the spans change in place.
 */
public class SpanFormatter {

    public void applySpans(TextView textView, UriSpanProvider spanCreator) {
        Editable text = textView.getEditableText();
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            int flags = text.getSpanFlags(span);
            text.removeSpan(span);
            text.setSpan(spanCreator.resolve(UriUtils.parse(span.getURL()), true), start, end, flags);
        }
    }
}
