/*
 * Dagger factory that wraps the AppMetricaReporter from its provider in a new ChatMenuAnalytics
 * each time get is called.
 */
package calvavik;

import com.yandex.messaging.AppMetricaReporter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MessengerFactory implements Factory {
    private final Provider messengerProvider;

    private MessengerFactory(Provider messengerProvider) {
        this.messengerProvider = messengerProvider;
    }

    public static MessengerFactory create(Provider messengerProvider) {
        return new MessengerFactory(messengerProvider);
    }

    /**
     * Static path that builds the analytics directly from a reporter, without a factory instance.
     */
    public static ChatMenuAnalytics newInstance(AppMetricaReporter messenger) {
        return new ChatMenuAnalytics(messenger);
    }

    @Override
    public ChatMenuAnalytics get() {
        return newInstance((AppMetricaReporter) this.messengerProvider.get());
    }
}
