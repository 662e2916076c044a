/*
 * Dagger factory for ProfileController, which depends on seven collaborators: scopes, the profile
 * holder and creator, the logout controller, the environment holder, a workspace change detector
 * and the SDK component manager. get() resolves each of the seven providers in constructor order
 * and passes the results to newInstance, which calls the ProfileController constructor with them
 * in that same order.
 */
package com.yandex.messaging.profile;

import app.factories.ScopeProvider;

import com.yandex.messaging.WorkspaceChangeDetector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileControllerFactory implements Factory<ProfileController> {
    /**
     * Fields are listed alphabetically, while the constructor, create and newInstance all take
     * them in a different order, with scopes first and the SDK component manager last. Keep those
     * three signatures in step when adding a dependency.
     */
    private final Provider<MessengerEnvironmentHolder> environmentHolderProvider;
    private final Provider<LogoutController> logoutControllerProvider;
    private final Provider<ProfileCreator> profileCreatorProvider;
    private final Provider<ProfileHolder> profileHolderProvider;
    private final Provider<ScopeProvider> scopesProvider;
    private final Provider<SdkComponentManager> sdkComponentManagerProvider;
    private final Provider<WorkspaceChangeDetector> workspaceChangeDetectorProvider;

    private ProfileControllerFactory(Provider<ScopeProvider> provider, Provider<ProfileHolder> provider2, Provider<ProfileCreator> provider3, Provider<LogoutController> provider4, Provider<MessengerEnvironmentHolder> provider5, Provider<WorkspaceChangeDetector> provider6, Provider<SdkComponentManager> provider7) {
        this.scopesProvider = provider;
        this.profileHolderProvider = provider2;
        this.profileCreatorProvider = provider3;
        this.logoutControllerProvider = provider4;
        this.environmentHolderProvider = provider5;
        this.workspaceChangeDetectorProvider = provider6;
        this.sdkComponentManagerProvider = provider7;
    }

    public static ProfileControllerFactory create(Provider<ScopeProvider> provider, Provider<ProfileHolder> provider2, Provider<ProfileCreator> provider3, Provider<LogoutController> provider4, Provider<MessengerEnvironmentHolder> provider5, Provider<WorkspaceChangeDetector> provider6, Provider<SdkComponentManager> provider7) {
        return new ProfileControllerFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    public static ProfileController newInstance(ScopeProvider scopeProvider, ProfileHolder profileHolder, ProfileCreator profileCreator, LogoutController logoutController, MessengerEnvironmentHolder messengerEnvironmentHolder, WorkspaceChangeDetector workspaceChangeDetector, SdkComponentManager sdkComponentManager) {
        return new ProfileController(scopeProvider, profileHolder, profileCreator, logoutController, messengerEnvironmentHolder, workspaceChangeDetector, sdkComponentManager);
    }

    @Override
    public ProfileController get() {
        // If any provider throws, the ones after it are not asked and no ProfileController is
        // created.
        return newInstance(this.scopesProvider.get(), this.profileHolderProvider.get(), this.profileCreatorProvider.get(), this.logoutControllerProvider.get(), this.environmentHolderProvider.get(), this.workspaceChangeDetectorProvider.get(), this.sdkComponentManagerProvider.get());
    }
}
