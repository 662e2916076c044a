/*
 * Supplies TriggerNotifier instances to Dagger from a single looper provider. Each get() builds a
 * new notifier with its own pending flags and listeners.
 */
package com.yandex.messaging.internal.authorized;

import android.os.Looper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TriggerNotifierFactory implements Factory {
    private final Provider looperProvider;

    private TriggerNotifierFactory(Provider provider) {
        this.looperProvider = provider;
    }

    public static TriggerNotifierFactory create(Provider provider) {
        return new TriggerNotifierFactory(provider);
    }

    public static TriggerNotifier newInstance(Looper looper) {
        return new TriggerNotifier(looper);
    }

    @Override
    public TriggerNotifier get() {
        // The looper passed in is the one scheduleTrigger asserts against, so it must be the
        // looper that schedules triggers.
        return newInstance((Looper) this.looperProvider.get());
    }
}
