/*
 * Handles http and https: it opens an HttpURLConnection, reads the whole body into memory and
 * reports the bytes as coming from the network.
 */
package com.yandex.images;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads http(s) images; a status other than 2xx fails with HttpStatusException. */
class NetworkFetcher implements ImageSchemeHandler {

    /**
     * Applied separately to connecting and to each read, so a slow download can take longer in
     * total.
     */
    private static final int TIMEOUT_MILLIS = 15000;

    NetworkFetcher(Context context, SchemeDispatchingFetcher fetcher) {
    }

    @Override
    public boolean canHandle(ImageRequest request) {
        String scheme = request.getUri().getScheme();
        return "http".equals(scheme) || "https".equals(scheme);
    }

    @Override
    public FetchResult fetch(ImageRequest request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        try {
            int status = connection.getResponseCode();
            // Integer division keeps the hundreds digit: 204 passes, while 304 and 404 throw.
            if (status / 100 != 2) throw new HttpStatusException(status);
            try (InputStream input = connection.getInputStream()) {
                return new FetchResult(DefaultFetcher.readAll(input), ImageManager.From.NETWORK);
            }
        } finally {
            // Runs after the stream has been closed, and also when the status check throws.
            connection.disconnect();
        }
    }
}
