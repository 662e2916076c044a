/*
 * Loads an image's bytes for the three local schemes by opening the URI through the content
 * resolver and reading all of it. The result is tagged as coming from disk.
 */
package com.yandex.images;

import android.content.ContentResolver;
import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/** Reads images of content:, android.resource: and file: URIs through the content resolver. */
public class ContextImageSource implements ImageSchemeHandler {

    private final Context context;

    public ContextImageSource(Context context) {
        this.context = context;
    }

    @Override
    public boolean canHandle(ImageRequest request) {
        String scheme = request.getUri().getScheme();
        return ContentResolver.SCHEME_CONTENT.equals(scheme) || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)
                || ContentResolver.SCHEME_FILE.equals(scheme);
    }

    @Override
    public FetchResult fetch(ImageRequest request) throws IOException {
        InputStream input = context.getContentResolver().openInputStream(request.getUri());
        // openInputStream can return null, and that case is reported as a missing file named by
        // the request's URL.
        if (input == null) throw new FileNotFoundException(request.getUrl());
        try {
            return new FetchResult(DefaultFetcher.readAll(input), ImageManager.From.DISK);
        } finally {
            // The stream is closed even when reading throws.
            input.close();
        }
    }
}
