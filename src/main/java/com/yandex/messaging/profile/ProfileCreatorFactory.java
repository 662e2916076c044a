/*
 * Dagger factory for ProfileCreator, which is constructed from eight inputs: an id generator, a
 * ProfileComponent.Builder, coroutine dispatchers, a scope provider, the profile environment
 * store, profile preferences, the profile directory and the environment holder. Each get()
 * resolves all eight providers in that order and builds a fresh ProfileCreator through
 * newInstance. create and the constructor take their arguments in the same order.
 */
package com.yandex.messaging.profile;

import app.factories.CoroutineDispatchers;
import app.factories.ScopeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileCreatorFactory implements Factory<ProfileCreator> {
    private final Provider<CoroutineDispatchers> dispatchersProvider;
    private final Provider<MessengerEnvironmentHolder> environmentHolderProvider;
    private final Provider<ProfileEnvironmentStore> environmentStoreProvider;
    /**
     * ProfileCreatorBuilderFactory in this package produces this type, a new generator per get().
     */
    private final Provider<ProfileCreator.ProfileIdGenerator> idGeneratorProvider;
    private final Provider<ProfileDirectory> profileDirectoryProvider;
    /**
     * The provider yields one ProfileComponent.Builder per get(). ProfileCreator receives that
     * single builder object, not the provider, so it cannot fetch further builders through this
     * factory.
     */
    private final Provider<ProfileComponent.Builder> profileBuilderProvider;
    private final Provider<ProfilePreferences> profilePreferencesProvider;
    private final Provider<ScopeProvider> scopesProvider;

    private ProfileCreatorFactory(Provider<ProfileCreator.ProfileIdGenerator> provider, Provider<ProfileComponent.Builder> provider2, Provider<CoroutineDispatchers> provider3, Provider<ScopeProvider> provider4, Provider<ProfileEnvironmentStore> provider5, Provider<ProfilePreferences> provider6, Provider<ProfileDirectory> provider7, Provider<MessengerEnvironmentHolder> provider8) {
        this.idGeneratorProvider = provider;
        this.profileBuilderProvider = provider2;
        this.dispatchersProvider = provider3;
        this.scopesProvider = provider4;
        this.environmentStoreProvider = provider5;
        this.profilePreferencesProvider = provider6;
        this.profileDirectoryProvider = provider7;
        this.environmentHolderProvider = provider8;
    }

    public static ProfileCreatorFactory create(Provider<ProfileCreator.ProfileIdGenerator> provider, Provider<ProfileComponent.Builder> provider2, Provider<CoroutineDispatchers> provider3, Provider<ScopeProvider> provider4, Provider<ProfileEnvironmentStore> provider5, Provider<ProfilePreferences> provider6, Provider<ProfileDirectory> provider7, Provider<MessengerEnvironmentHolder> provider8) {
        return new ProfileCreatorFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    public static ProfileCreator newInstance(ProfileCreator.ProfileIdGenerator profileIdGenerator, ProfileComponent.Builder builder, CoroutineDispatchers coroutineDispatchers, ScopeProvider scopeProvider, ProfileEnvironmentStore profileEnvironmentStore, ProfilePreferences profilePreferences, ProfileDirectory profileDirectory, MessengerEnvironmentHolder messengerEnvironmentHolder) {
        return new ProfileCreator(profileIdGenerator, builder, coroutineDispatchers, scopeProvider, profileEnvironmentStore, profilePreferences, profileDirectory, messengerEnvironmentHolder);
    }

    @Override
    public ProfileCreator get() {
        // A provider that throws stops the call before later providers are asked, and no
        // ProfileCreator is built.
        return newInstance(this.idGeneratorProvider.get(), this.profileBuilderProvider.get(), this.dispatchersProvider.get(), this.scopesProvider.get(), this.environmentStoreProvider.get(), this.profilePreferencesProvider.get(), this.profileDirectoryProvider.get(), this.environmentHolderProvider.get());
    }
}
