/*
 * Builds a UserScopedFlowProvider for dependency injection from a UserComponentScheduler and a
 * CoroutineDispatchers instance. create only stores the two providers. Each get call asks both
 * providers for a value and hands them to newInstance, which calls the constructor, so code
 * outside the graph can use newInstance directly.
 */
package app.di.factory2;

import app.factories.CoroutineDispatchers;

import com.yandex.messaging.internal.authorized.UserComponentScheduler;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthorizedSessionFactory implements Factory<UserScopedFlowProvider> {
    private final Provider<UserComponentScheduler> sessionProvider;
    private final Provider<CoroutineDispatchers> repositoryProvider;
    private AuthorizedSessionFactory(Provider<UserComponentScheduler> provider, Provider<CoroutineDispatchers> provider1) {
        this.sessionProvider = provider;
        this.repositoryProvider = provider1;
    }
    public static AuthorizedSessionFactory create(Provider<UserComponentScheduler> provider, Provider<CoroutineDispatchers> provider1) {
        return new AuthorizedSessionFactory(provider, provider1);
    }
    public static UserScopedFlowProvider newInstance(UserComponentScheduler userComponentScheduler, CoroutineDispatchers coroutineDispatchers) {
        return new UserScopedFlowProvider(userComponentScheduler, coroutineDispatchers);
    }
    @Override
    public UserScopedFlowProvider get() {
        // Arguments go scheduler first and dispatchers second, matching the constructor's
        // parameter order.
        return newInstance(sessionProvider.get(), repositoryProvider.get());
    }
}
