/*
 * A Dagger factory for ResolveInviteLinkViewModel. create wraps providers for the arguments and
 * for the token use case. get pulls one value from each provider and passes both to newInstance,
 * so every get builds a new view model.
 */
package app.viewmodel;

import app.invite.ResolveInviteLinkTokenUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ViewModelFactoryProvider implements Factory<ResolveInviteLinkViewModel> {
    private final Provider<ResolveInviteLinkArguments> argumentsProvider;
    private final Provider<ResolveInviteLinkTokenUseCase> useCaseProvider;

    /**
     * Private, so instances come only from create.
     */
    private ViewModelFactoryProvider(Provider<ResolveInviteLinkArguments> argumentsProvider, Provider<ResolveInviteLinkTokenUseCase> useCaseProvider) {
        this.argumentsProvider = argumentsProvider;
        this.useCaseProvider = useCaseProvider;
    }

    public static ViewModelFactoryProvider create(
            Provider<ResolveInviteLinkArguments> argumentsProvider,
            Provider<ResolveInviteLinkTokenUseCase> useCaseProvider
    ) {
        return new ViewModelFactoryProvider(argumentsProvider, useCaseProvider);
    }

    /**
     * Builds one view model from ready values; get routes through this method.
     */
    public static ResolveInviteLinkViewModel newInstance(
            ResolveInviteLinkArguments arguments,
            ResolveInviteLinkTokenUseCase useCase
    ) {
        return new ResolveInviteLinkViewModel(arguments, useCase);
    }

    @Override
    public ResolveInviteLinkViewModel get() {
        // The arguments provider is asked before the use-case provider, and each is asked once per
        // call.
        return newInstance(argumentsProvider.get(), useCaseProvider.get());
    }
}
