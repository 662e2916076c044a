/*
 * Extends UriResolver with methods returning untyped objects for a URL string or for text.
 */
package com.yandex.messaging.formatting;

public interface UriSpanProvider extends UriResolver {

    Object provideLink(String url);

    Object provideText(String text);
}
