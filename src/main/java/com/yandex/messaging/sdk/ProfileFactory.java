/*
 * Dagger factory for MessagingLinkParser, built by SdkModule2.INSTANCE.provideInviteService from a
 * MessengerEnvironmentHolder and an InviteHostsHandler. Each get() resolves the environment holder
 * first and then the hosts handler, and passes the pair to the module.
 */
package com.yandex.messaging.sdk;

import actions.MessagingLinkParser;

import messenger.hosts.InviteHostsHandler;

import com.yandex.messaging.profile.MessengerEnvironmentHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProfileFactory implements Factory<MessagingLinkParser> {
    /**
     * Both providers are stored unresolved; nothing is fetched until get() is called.
     */
    private final Provider<MessengerEnvironmentHolder> environmentHolderProvider;
    private final Provider<InviteHostsHandler> hostsHandlerProvider;

    private ProfileFactory(Provider<MessengerEnvironmentHolder> provider, Provider<InviteHostsHandler> provider2) {
        environmentHolderProvider = provider;
        hostsHandlerProvider = provider2;
    }

    public static ProfileFactory create(Provider<MessengerEnvironmentHolder> provider, Provider<InviteHostsHandler> provider2) {
        return new ProfileFactory(provider, provider2);
    }

    public static MessagingLinkParser provideProfileRepository(MessengerEnvironmentHolder messengerEnvironmentHolder, InviteHostsHandler inviteHostsHandler) {
        // A null parser from the module throws here rather than reaching consumers.
        return Preconditions.checkNotNullFromProvides(SdkModule2.INSTANCE.provideInviteService(messengerEnvironmentHolder, inviteHostsHandler));
    }

    @Override
    public MessagingLinkParser get() {
        return provideProfileRepository(environmentHolderProvider.get(), hostsHandlerProvider.get());
    }
}
