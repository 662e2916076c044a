/*
 * Dagger factory that produces an InviteHostsHandler by passing the MessagingConfiguration from
 * its provider to SdkModule2.INSTANCE.provideInviteHostsHandler.
 */
package com.yandex.messaging.sdk;

import messenger.hosts.InviteHostsHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class InternalFactory implements Factory<InviteHostsHandler> {
    private final Provider<MessagingConfiguration> configurationProvider;

    private InternalFactory(Provider<MessagingConfiguration> provider) {
        configurationProvider = provider;
    }

    public static InternalFactory create(Provider<MessagingConfiguration> provider) {
        return new InternalFactory(provider);
    }

    public static InviteHostsHandler provideInternal(MessagingConfiguration messagingConfiguration) {
        // The handler is null-checked before it is returned; ProfileFactory takes this type
        // through a Provider to build its link parser.
        return Preconditions.checkNotNullFromProvides(SdkModule2.INSTANCE.provideInviteHostsHandler(messagingConfiguration));
    }

    @Override
    public InviteHostsHandler get() {
        return provideInternal(configurationProvider.get());
    }
}
