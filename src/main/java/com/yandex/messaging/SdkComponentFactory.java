/*
 * Dagger factory that builds a WorkspaceChangeDetector from a Context and a
 * MessagingConfiguration. get() reads both providers on every call and passes the values to
 * newInstance, so each call yields a new detector.
 */
package com.yandex.messaging;

import android.content.Context;

import com.yandex.messaging.sdk.MessagingConfiguration;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SdkComponentFactory implements Factory<WorkspaceChangeDetector> {

    private final Provider<Context> contextProvider;

    private final Provider<MessagingConfiguration> sdkConfigProvider;

    private SdkComponentFactory(Provider<Context> contextProvider, Provider<MessagingConfiguration> sdkConfigProvider) {
        this.contextProvider = contextProvider;
        this.sdkConfigProvider = sdkConfigProvider;
    }

    public static SdkComponentFactory create(Provider<Context> contextProvider, Provider<MessagingConfiguration> sdkConfigProvider) {
        return new SdkComponentFactory(contextProvider, sdkConfigProvider);
    }

    /**
     * Static builder that bypasses the providers, for callers that hold both dependencies
     * directly.
     */
    public static WorkspaceChangeDetector newInstance(Context context, MessagingConfiguration messagingConfiguration) {
        return new WorkspaceChangeDetector(context, messagingConfiguration);
    }

    @Override
    public WorkspaceChangeDetector get() {
        // The providers are read in constructor-argument order, context first, each time get()
        // runs.
        return newInstance(this.contextProvider.get(), this.sdkConfigProvider.get());
    }
}
