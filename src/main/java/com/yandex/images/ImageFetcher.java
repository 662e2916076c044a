/*
 * Single-method contract that turns an image request into a fetch result.
 */
package com.yandex.images;

import java.io.IOException;

public interface ImageFetcher {

    ImageSchemeHandler.FetchResult fetch(ImageRequest request) throws IOException;

}
