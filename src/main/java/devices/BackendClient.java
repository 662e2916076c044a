/*
 * Builds an OkHttp client that retries some failures once, and request builders carrying an OAuth
 * header and a JSON content type. The client is created once per instance in the constructor.
 * Callers set the request body and method themselves and run the requests through getClient.
 */
package devices;

import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import meldedor.log.Meldedor;

public class BackendClient {
    private final OkHttpClient client;
    private final String baseUrl;
    private static final String TAG = "c";

    /**
     * Only these two status codes lead to a delayed second attempt.
     */
    private final static List RETRY_CODES = Arrays.asList(
            // Сервер временно перегружен
            503,
            429);

    public BackendClient(String baseUrl) {
        this.baseUrl = baseUrl;
        client = createClient();

    }

    public static OkHttpClient createClient() {
        final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // At level NONE this interceptor logs nothing, though it stays in the chain.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .addInterceptor(chain -> {
                    final Request request = chain.request();
                    Response okresponse;
                    try {
                        // A socket timeout is retried exactly once. If the second attempt times
                        // out too, its exception goes to the caller.
                        okresponse = chain.proceed(request);
                    } catch (SocketTimeoutException e) {
                        Meldedor.e(TAG, e, "Retrying socket timeout");
                        okresponse = chain.proceed(request);
                    }
                    // With code 503 or 429, the thread pauses for 2 seconds and sends the request
                    // one more time. That second response is returned whatever its code, so there
                    // is no loop.
                    if (RETRY_CODES.contains(okresponse.code())) {
                        try {
                            Thread.sleep(2000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Meldedor.d(TAG, "Retrying error : %d", okresponse.code());
                        // The first response is closed before the second call so that its
                        // connection and body are released.
                        okresponse.close();
                        return chain.proceed(request);
                    }
                    return okresponse;
                })
                .addInterceptor(loggingInterceptor)
                .build();
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * No URL is set on this builder, so the caller must add one before build().
     */
    public Request.Builder newAuthorizedBuilder(String token) {
        return new Request.Builder()
                .addHeader("Authorization", String.format(Locale.ENGLISH, "OAuth %s", token))
                .addHeader("Content-Type", "application/json");
    }

    /**
     * baseUrl and path are joined with no separator. For example, base "/api" with path "/devices"
     * gives "/api/devices", but with path "devices" it gives "/apidevices".
     */
    public Request.Builder newAuthorizedBuilderForPath(String token, String path) {
        return new Request.Builder()
                .addHeader("Authorization", String.format(Locale.ENGLISH, "OAuth %s", token))
                .addHeader("Content-Type", "application/json")
                .url(baseUrl + path);
    }

}
