/*
 * Produces an OkHttpClient from a given builder; the resulting settings depend on the
 * implementation.
 */
package app.payment6;

import okhttp3.OkHttpClient;

public interface HttpClientFactory {
    OkHttpClient build(OkHttpClient.Builder builder);
}
