/*
 * Dagger factory that builds a SharedToolbarViewModel: get reads a HasMultipleOrganizationsUseCase
 * and an OrganizationCheckUseCase from the two providers and passes them to newInstance, which
 * calls the constructor. Instances come only from create, since the constructor is private.
 */
package app.ui.shared;

import contacts.OrganizationCheckUseCase;

import app.organizations.HasMultipleOrganizationsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EventFactory implements Factory {
    private final Provider repoProvider;
    private final Provider contextProvider;

    private EventFactory(Provider<HasMultipleOrganizationsUseCase> provider, Provider<OrganizationCheckUseCase> provider2) {
        this.repoProvider = provider;
        this.contextProvider = provider2;
    }

    public static EventFactory create(Provider<HasMultipleOrganizationsUseCase> provider, Provider<OrganizationCheckUseCase> provider2) {
        return new EventFactory(provider, provider2);
    }

    public static SharedToolbarViewModel newInstance(HasMultipleOrganizationsUseCase hasMultipleOrganizationsUseCase, OrganizationCheckUseCase organizationCheckUseCase) {
        return new SharedToolbarViewModel(hasMultipleOrganizationsUseCase, organizationCheckUseCase);
    }

    @Override
    public SharedToolbarViewModel get() {
        // Each call reads both providers again and returns a new view model; the casts are needed
        // because the fields hold raw Provider.
        return newInstance((HasMultipleOrganizationsUseCase) this.repoProvider.get(), (OrganizationCheckUseCase) this.contextProvider.get());
    }
}
