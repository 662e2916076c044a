/*
 * Builds a ProfileScopeHolder for dependency injection from a ProfileHolder and a ScopeProvider.
 * create stores the two providers, and each get reads one value from each and passes them through
 * newInstance to the constructor.
 */
package app.profile.factory;

import app.factories.ScopeProvider;

import com.yandex.messaging.profile.ProfileHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileDependencyFactory implements Factory<ProfileScopeHolder> {
    private final Provider<ProfileHolder> profileProvider;
    /**
     * Supplies the ScopeProvider, the constructor's second argument.
     */
    private final Provider<ScopeProvider> repositoryProvider;
    private ProfileDependencyFactory(Provider<ProfileHolder> provider, Provider<ScopeProvider> provider1) {
        this.profileProvider = provider;
        this.repositoryProvider = provider1;
    }
    public static ProfileDependencyFactory create(Provider<ProfileHolder> provider, Provider<ScopeProvider> provider1) {
        return new ProfileDependencyFactory(provider, provider1);
    }
    public static ProfileScopeHolder newInstance(ProfileHolder profileHolder, ScopeProvider scopeProvider) {
        return new ProfileScopeHolder(profileHolder, scopeProvider);
    }
    @Override
    public ProfileScopeHolder get() {
        return newInstance(profileProvider.get(), repositoryProvider.get());
    }
}
