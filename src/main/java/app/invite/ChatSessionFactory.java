/*
 * Dagger-style factory that builds a CreateInviteLinkTokenUseCase from a CoroutineDispatchers and
 * a UserComponentScheduler. create stores the two providers, and each get() call reads both
 * providers and passes them to newInstance, which constructs a new use case.
 */
package app.invite;

import app.factories.CoroutineDispatchers;

import com.yandex.messaging.internal.authorized.UserComponentScheduler;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatSessionFactory implements Factory {
    private final Provider clientProvider;
    private final Provider dependencyProvider;

    /**
     * The first provider must yield CoroutineDispatchers and the second UserComponentScheduler,
     * because get() casts them in that order; a provider of the wrong type fails with
     * ClassCastException.
     */
    private ChatSessionFactory(Provider provider, Provider provider2) {
        this.dependencyProvider = provider;
        this.clientProvider = provider2;
    }

    public static ChatSessionFactory create(Provider provider, Provider provider2) {
        return new ChatSessionFactory(provider, provider2);
    }

    /**
     * Lets callers that already hold both dependencies build the use case without providers.
     */
    public static CreateInviteLinkTokenUseCase newInstance(CoroutineDispatchers coroutineDispatchers, UserComponentScheduler userComponentScheduler) {
        return new CreateInviteLinkTokenUseCase(coroutineDispatchers, userComponentScheduler);
    }

    @Override
    public CreateInviteLinkTokenUseCase get() {
        return newInstance((CoroutineDispatchers) this.dependencyProvider.get(), (UserComponentScheduler) this.clientProvider.get());
    }
}
