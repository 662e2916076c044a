/*
 * Builds a DisplayNameFlowProvider for dependency injection from CoroutineDispatchers and a
 * UserDisplayNameProvider. create keeps the two providers, and every get call reads one value from
 * each and passes them through newInstance to the constructor.
 */
package app.di.factory2;

import app.factories.CoroutineDispatchers;

import com.yandex.messaging.internal.displayname.UserDisplayNameProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DisplayNameResolverFactory implements Factory<DisplayNameFlowProvider> {
    /**
     * Whatever its name, this field supplies the CoroutineDispatchers, which go first to the
     * constructor.
     */
    private final Provider<CoroutineDispatchers> localProvider;
    private final Provider<UserDisplayNameProvider> displayNameProvider;
    private DisplayNameResolverFactory(Provider<CoroutineDispatchers> provider, Provider<UserDisplayNameProvider> provider1) {
        this.localProvider = provider;
        this.displayNameProvider = provider1;
    }
    public static DisplayNameResolverFactory create(Provider<CoroutineDispatchers> provider, Provider<UserDisplayNameProvider> provider1) {
        return new DisplayNameResolverFactory(provider, provider1);
    }
    public static DisplayNameFlowProvider newInstance(CoroutineDispatchers coroutineDispatchers, UserDisplayNameProvider userDisplayNameProvider) {
        return new DisplayNameFlowProvider(coroutineDispatchers, userDisplayNameProvider);
    }
    @Override
    public DisplayNameFlowProvider get() {
        // Dispatchers come before the display name source; swapping them would not compile because
        // the two types differ.
        return newInstance(localProvider.get(), displayNameProvider.get());
    }
}
