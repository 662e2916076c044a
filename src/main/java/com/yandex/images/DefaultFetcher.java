/*
 * Reads the whole file behind a URI with no scheme or the file scheme into memory and tags the
 * result as coming from disk. readAll is also used by ContextImageSource.
 */
package com.yandex.images;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads local image files: file: URIs and plain paths. */
class DefaultFetcher implements ImageSchemeHandler {

    @Override
    public boolean canHandle(ImageRequest request) {
        String scheme = request.getUri().getScheme();
        return scheme == null || "file".equals(scheme);
    }

    @Override
    public FetchResult fetch(ImageRequest request) throws IOException {
        String path = request.getUri().getPath();
        // When the URI has no path, the raw URL string is used as the file path.
        try (InputStream input = new FileInputStream(new File(path != null ? path : request.getUrl()))) {
            return new FetchResult(readAll(input), ImageManager.From.DISK);
        }
    }

    static byte[] readAll(InputStream input) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        // Reads in 8 KB chunks until end of stream, so an empty stream gives an empty array.
        while ((read = input.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
