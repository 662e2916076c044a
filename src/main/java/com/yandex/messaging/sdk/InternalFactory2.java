/*
 * Dagger factory for InviteHostsSettings, built from a MessagingConfiguration like InternalFactory
 * but through SdkModule2.INSTANCE.provideInviteHostsSettings.
 */
package com.yandex.messaging.sdk;

import messenger.hosts.InviteHostsSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class InternalFactory2 implements Factory<InviteHostsSettings> {
    private final Provider<MessagingConfiguration> configurationProvider;

    private InternalFactory2(Provider<MessagingConfiguration> provider) {
        configurationProvider = provider;
    }

    public static InternalFactory2 create(Provider<MessagingConfiguration> provider) {
        return new InternalFactory2(provider);
    }

    public static InviteHostsSettings provideInternal2(MessagingConfiguration messagingConfiguration) {
        // The configuration is fetched from the provider on each get(), and a null settings object
        // throws instead of reaching consumers.
        return Preconditions.checkNotNullFromProvides(SdkModule2.INSTANCE.provideInviteHostsSettings(messagingConfiguration));
    }

    @Override
    public InviteHostsSettings get() {
        return provideInternal2(configurationProvider.get());
    }
}
