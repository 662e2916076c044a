/*
 * Dagger factory for LogoutController: each get() asks for a MessageListener, CoroutineDispatchers
 * and an AppMetricaReporter, in that order, and constructs a new LogoutController with them.
 */
package com.yandex.messaging.profile;

import app.factories.CoroutineDispatchers;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.MessageListener;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileQueueFactory implements Factory<LogoutController> {
    /**
     * The field order differs from the constructor's: create, the constructor and newInstance take
     * the listener first and the reporter last.
     */
    private final Provider<AppMetricaReporter> reporterProvider;
    private final Provider<MessageListener> messageListenerProvider;
    private final Provider<CoroutineDispatchers> dispatchersProvider;

    private ProfileQueueFactory(Provider<MessageListener> provider, Provider<CoroutineDispatchers> provider2, Provider<AppMetricaReporter> provider3) {
        this.messageListenerProvider = provider;
        this.dispatchersProvider = provider2;
        this.reporterProvider = provider3;
    }

    public static ProfileQueueFactory create(Provider<MessageListener> provider, Provider<CoroutineDispatchers> provider2, Provider<AppMetricaReporter> provider3) {
        return new ProfileQueueFactory(provider, provider2, provider3);
    }

    public static LogoutController newInstance(MessageListener messageListener, CoroutineDispatchers coroutineDispatchers, AppMetricaReporter appMetricaReporter) {
        return new LogoutController(messageListener, coroutineDispatchers, appMetricaReporter);
    }

    @Override
    public LogoutController get() {
        // The reporter is requested last, so if an earlier provider throws it is never asked.
        return newInstance(this.messageListenerProvider.get(), this.dispatchersProvider.get(), this.reporterProvider.get());
    }
}
