/*
 * Sends one HTTP request per export to a fixed URL through OkHttp and reports the outcome
 * asynchronously to handlers supplied by the caller. The constructor assembles the client once: a
 * dispatcher from HttpDispatcherFactory, a Duration made from timeoutNanos, and, only when their
 * arguments are non-null, a HeaderInterceptor, a RetryInterceptor that consults isRetryable, and a
 * custom SSL setup. export builds each request from the current headers, wraps the caller's writer
 * in a streaming body, optionally gzips it and enqueues the call. shutdown cancels calls and stops
 * the dispatcher's executor.
 */
package app.network9;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import io.opentelemetry.sdk.common.CompletableResultCode;
import io.opentelemetry.sdk.common.export.RetryPolicy;

import java.io.IOException;
import java.time.Duration;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.Route;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

import sender.HttpSender;
import settings.SettingsSource;
import status.RetryableStatusCodes;

public final class OtlpHttpExporter implements HttpSender {
    private final OkHttpClient client;
    private final MediaType contentType;
    private final boolean gzipEnabled;
    /**
     * Queried on every export, so header values may change between requests; the returned map must
     * hold String keys and values or the casts in export fail.
     */
    private final Supplier headers;
    private final HttpUrl url;

    /**
     * Body whose bytes come from the caller's writer at send time, declared with the caller's
     * contentLength.
     */
    private static class ConsumerRequestBody extends RequestBody {
        private final int length;
        private final MediaType type;
        private final Consumer writer;

        private ConsumerRequestBody(Consumer writer, int length, MediaType type) {
            this.writer = writer;
            this.length = length;
            this.type = type;
        }

        /**
         * Must equal the number of bytes the writer produces; OkHttp fails the request when a
         * fixed-length body comes out longer or shorter.
         */
        public long contentLength() {
            return (long) this.length;
        }

        public MediaType contentType() {
            return this.type;
        }

        public void writeTo(BufferedSink bufferedSink) {
            this.writer.accept(bufferedSink.g3());
        }
    }

    private static class GzipRequestBody extends RequestBody {
        private final RequestBody delegate;

        private GzipRequestBody(RequestBody requestBody) {
            this.delegate = requestBody;
        }

        /**
         * -1 marks the compressed length as unknown, so OkHttp sends the body with chunked
         * transfer encoding instead of a Content-Length.
         */
        public long contentLength() {
            return -1;
        }

        public MediaType contentType() {
            return this.delegate.contentType();
        }

        public void writeTo(BufferedSink bufferedSink) throws IOException {
            BufferedSink buffer = Okio.buffer(new GzipSink(bufferedSink));
            this.delegate.writeTo(buffer);
            // Closing finishes the gzip stream by writing its trailer; without it the receiver
            // would get a truncated, undecodable body.
            buffer.close();
        }
    }

    /**
     * Used by HeaderInterceptor: copies the request that drew the challenge and passes each
     * settings entry to the copy's builder; the route is not consulted.
     */
    public static Request addHeaders(SettingsSource settingsSource, Route route, okhttp3.Response response) {
        Request.Builder newBuilder = response.request().newBuilder();
        settingsSource.getSettings().forEach(newBuilder::f);
        return newBuilder.build();
    }

    /**
     * Response rule for RetryInterceptor: retry only when the status code is in the set from
     * RetryableStatusCodes.
     */
    static boolean isRetryable(okhttp3.Response response) {
        return RetryableStatusCodes.getCodes().contains(response.code());
    }

    public OtlpHttpExporter(String url, boolean gzipEnabled, String contentType, long timeoutNanos, Supplier headers, SettingsSource settingsSource, RetryPolicy retryPolicy, SSLContext sslContext, X509TrustManager trustManager) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder().dispatcher(HttpDispatcherFactory.createDispatcher()).g(Duration.ofNanos(timeoutNanos));
        // Each optional piece is set up only when its arguments are present; SSL needs both the
        // context and the trust manager, otherwise OkHttp's default socket factory stays.
        if (settingsSource != null) {
            builder.c(new HeaderInterceptor(settingsSource));
        }
        if (retryPolicy != null) {
            builder.a(new RetryInterceptor(retryPolicy, (Function<okhttp3.Response, Boolean>) OtlpHttpExporter::isRetryable));
        }
        if (sslContext != null && trustManager != null) {
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        }
        this.client = builder.build();
        this.url = HttpUrl.h(url);
        this.gzipEnabled = gzipEnabled;
        this.contentType = MediaType.g(contentType);
        this.headers = headers;
    }

    /**
     * Builds and enqueues one request and returns at once; either responseHandler or errorHandler
     * later runs on a dispatcher thread.
     */
    public void export(final Consumer bodyWriter, int contentLength, final Consumer responseHandler, final Consumer errorHandler) {
        Request.Builder requestBuilder = new Request.Builder().url(this.url);
        ((Map) this.headers.get()).forEach(new BiConsumer() {
            public final void accept(Object name, Object value) {
                requestBuilder.a((String) name, (String) value);
            }
        });
        ConsumerRequestBody consumerRequestBody = new ConsumerRequestBody(bodyWriter, contentLength, this.contentType);
        // With gzip on, the Content-Encoding pair is passed along and the body is wrapped in
        // GzipRequestBody so it is compressed while streaming.
        if (this.gzipEnabled) {
            requestBuilder.a("Content-Encoding", "gzip");
            requestBuilder.i(new GzipRequestBody(consumerRequestBody));
        } else {
            requestBuilder.i(consumerRequestBody);
        }
        // Goes through Firebase Performance's OkHttp wrapper so the call is also measured by it.
        FirebasePerfOkHttpClient.enqueue(this.client.newCall(requestBuilder.build()), new Callback() {
            public void onFailure(Call call, IOException exception) {
                // Connection failures, timeouts and calls cancelled by shutdown arrive here as
                // IOExceptions.
                errorHandler.accept(exception);
            }

            public void onResponse(Call call, okhttp3.Response response) {
                // The body is closed as soon as the handler returns, so the handler must call
                // getBody before returning; later reads fail.
                try (ResponseBody body = response.body()) {
                    responseHandler.accept(new HttpSender.Response() {
                        public int getCode() {
                            return response.code();
                        }

                        public byte[] getBody() throws IOException {
                            return body.bytes();
                        }

                        public String getMessage() {
                            return response.message();
                        }
                    });
                }
            }
        });
    }

    public CompletableResultCode shutdown() {
        // Cancelled calls report to their errorHandler; shutdownNow then interrupts the dispatcher
        // threads, and the executor takes no further exports.
        this.client.dispatcher().cancelAll();
        this.client.dispatcher().executorService().shutdownNow();
        this.client.o().a();
        return CompletableResultCode.h();
    }
}
