/*
 * Dagger factory whose binding is the module's ExperimentConfig, fetched from the stored module
 * each time get() is called.
 */
package com.yandex.messaging.sdk;

import experiments.ExperimentConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExecutorFactory implements Factory<ExperimentConfig> {
    private final MessengerSdkModule module;

    private ExecutorFactory(MessengerSdkModule messengerSdkModule) {
        module = messengerSdkModule;
    }

    public static ExecutorFactory create(MessengerSdkModule messengerSdkModule) {
        return new ExecutorFactory(messengerSdkModule);
    }

    public static ExperimentConfig provideExecutor(MessengerSdkModule messengerSdkModule) {
        // A null config from the module throws here, so this binding never injects null.
        return Preconditions.checkNotNullFromProvides(messengerSdkModule.getExperimentConfig());
    }

    @Override
    public ExperimentConfig get() {
        return provideExecutor(module);
    }
}
