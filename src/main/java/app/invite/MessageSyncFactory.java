/*
 * Dagger-style factory that builds a ResolveInviteLinkTokenUseCase from a CoroutineDispatchers and
 * a UserComponentScheduler. create keeps the two providers, and each get() call reads both of them
 * and hands them to newInstance, which constructs a new use case.
 */
package app.invite;

import app.factories.CoroutineDispatchers;

import com.yandex.messaging.internal.authorized.UserComponentScheduler;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MessageSyncFactory implements Factory {
    private final Provider clientProvider;
    private final Provider dependencyProvider;

    /**
     * Order matters: the first provider is read as CoroutineDispatchers and the second as
     * UserComponentScheduler, so swapping them makes get() throw ClassCastException.
     */
    private MessageSyncFactory(Provider provider, Provider provider2) {
        this.dependencyProvider = provider;
        this.clientProvider = provider2;
    }

    public static MessageSyncFactory create(Provider provider, Provider provider2) {
        return new MessageSyncFactory(provider, provider2);
    }

    public static ResolveInviteLinkTokenUseCase newInstance(CoroutineDispatchers coroutineDispatchers, UserComponentScheduler userComponentScheduler) {
        return new ResolveInviteLinkTokenUseCase(coroutineDispatchers, userComponentScheduler);
    }

    @Override
    public ResolveInviteLinkTokenUseCase get() {
        return newInstance((CoroutineDispatchers) this.dependencyProvider.get(), (UserComponentScheduler) this.clientProvider.get());
    }
}
