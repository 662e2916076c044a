/*
 * Dagger factory that builds a new MessageSentReporter around the AppMetricaReporter fetched from
 * its single provider on every get(); newInstance skips the provider.
 */
package app.messaging.analytics;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.analytics.msgsent.MessageSentReporter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MessageSentReporterFactory implements Factory {
    private final Provider provider;

    private MessageSentReporterFactory(Provider provider) {
        this.provider = provider;
    }

    public static MessageSentReporterFactory create(Provider provider) {
        return new MessageSentReporterFactory(provider);
    }

    public static MessageSentReporter newInstance(AppMetricaReporter appMetricaReporter) {
        return new MessageSentReporter(appMetricaReporter);
    }

    @Override
    public MessageSentReporter get() {
        return newInstance((AppMetricaReporter) provider.get());
    }
}
