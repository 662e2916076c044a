package com.yandex.images;

/**
 * What a request shows while its image loads, given to {@link ImageRequestBuilder#placeholder}.
 */
public interface Placeholder {
}
