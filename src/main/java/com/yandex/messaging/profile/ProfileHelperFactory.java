/*
 * Dagger factory that constructs a new MessengerEnvironmentHolder on every get() from an
 * EnvironmentProvider and ProfilePreferences.
 */
package com.yandex.messaging.profile;

import com.yandex.messaging.sdk.EnvironmentProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileHelperFactory implements Factory<MessengerEnvironmentHolder> {
    private final Provider<EnvironmentProvider> sdkProvider;
    /**
     * tokenProvider supplies the ProfilePreferences and sdkProvider the EnvironmentProvider.
     * newInstance and the MessengerEnvironmentHolder constructor take the environment provider
     * first.
     */
    private final Provider<ProfilePreferences> tokenProvider;

    private ProfileHelperFactory(Provider<EnvironmentProvider> provider, Provider<ProfilePreferences> provider2) {
        this.sdkProvider = provider;
        this.tokenProvider = provider2;
    }

    public static ProfileHelperFactory create(Provider<EnvironmentProvider> provider, Provider<ProfilePreferences> provider2) {
        return new ProfileHelperFactory(provider, provider2);
    }

    public static MessengerEnvironmentHolder newInstance(EnvironmentProvider environmentProvider, ProfilePreferences profilePreferences) {
        return new MessengerEnvironmentHolder(environmentProvider, profilePreferences);
    }

    @Override
    public MessengerEnvironmentHolder get() {
        return newInstance(this.sdkProvider.get(), this.tokenProvider.get());
    }
}
