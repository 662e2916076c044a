/*
 * Dagger factory for SendTimeProfiler. Each get() pulls ConnectionTimings from connectionProvider
 * and TimeProvider from helperProvider and passes them to newInstance, which builds the profiler
 * directly from given values.
 */
package app.messaging.analytics;

import app.common.TimeProvider;

import com.yandex.messaging.analytics.msgsent.SendTimeProfiler;
import com.yandex.messaging.internal.authorized.connection.ConnectionTimings;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MessageSentAnalyticsFactory implements Factory {
    private final Provider connectionProvider;
    private final Provider helperProvider;

    private MessageSentAnalyticsFactory(Provider connectionProvider, Provider helperProvider) {
        this.connectionProvider = connectionProvider;
        this.helperProvider = helperProvider;
    }

    public static MessageSentAnalyticsFactory create(Provider connectionProvider, Provider helperProvider) {
        return new MessageSentAnalyticsFactory(connectionProvider, helperProvider);
    }

    public static SendTimeProfiler newInstance(ConnectionTimings connectionTimings, TimeProvider timeProvider) {
        return new SendTimeProfiler(connectionTimings, timeProvider);
    }

    @Override
    public SendTimeProfiler get() {
        // Argument order must match newInstance: connection timings first, time provider second.
        return newInstance((ConnectionTimings) connectionProvider.get(), (TimeProvider) helperProvider.get());
    }
}
