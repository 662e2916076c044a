/*
 * Supplies ErrorNotifier instances to Dagger from a looper provider and a reporter provider. Each
 * get() builds a new notifier with separate error state.
 */
package com.yandex.messaging.internal.authorized;

import analytics.RtmReporter;

import android.os.Looper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ErrorNotifierFactory implements Factory {
    private final Provider looperProvider;

    private final Provider rtmReporterProvider;

    private ErrorNotifierFactory(Provider provider, Provider provider2) {
        this.looperProvider = provider;
        this.rtmReporterProvider = provider2;
    }

    public static ErrorNotifierFactory create(Provider provider, Provider provider2) {
        return new ErrorNotifierFactory(provider, provider2);
    }

    public static ErrorNotifier newInstance(Looper looper, RtmReporter rtmReporter) {
        return new ErrorNotifier(looper, rtmReporter);
    }

    @Override
    public ErrorNotifier get() {
        // Notifiers from separate get() calls share no error keys or listeners. Code that must see
        // each other's reports has to receive the same instance.
        return newInstance((Looper) this.looperProvider.get(), (RtmReporter) this.rtmReporterProvider.get());
    }
}
