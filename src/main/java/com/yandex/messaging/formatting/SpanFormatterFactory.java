package com.yandex.messaging.formatting;

/**
 * Creates SpannableFormatter instances, either with defaults or with a given UriSpanProvider.
 */
public interface SpanFormatterFactory {
    SpannableFormatter create();

    SpannableFormatter createWithProvider(UriSpanProvider uriSpanProvider);
}
