/*
 * Supplies OtlpHttpExporter as the HttpSender, passing every argument through unchanged; each
 * create call builds a new exporter and with it a separate OkHttpClient, dispatcher and thread
 * pool.
 */
package app.network9;

import io.opentelemetry.sdk.common.export.RetryPolicy;

import java.util.function.Supplier;

import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import sender.HttpSender;
import sender.HttpSenderFactory;
import settings.SettingsSource;

public final class OtlpHttpExporterFactory implements HttpSenderFactory {
    public HttpSender create(String url, boolean gzipEnabled, String contentType, long timeoutNanos, Supplier headers, SettingsSource settingsSource, RetryPolicy retryPolicy, SSLContext sslContext, X509TrustManager trustManager) {
        return new OtlpHttpExporter(url, gzipEnabled, contentType, timeoutNanos, headers, settingsSource, retryPolicy, sslContext, trustManager);
    }
}
