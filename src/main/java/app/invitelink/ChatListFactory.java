/*
 * Dagger factory for InviteLinkViewModel. The constructor stores four providers, and each get()
 * call resolves them and passes the results to createWithArgs, which calls the view model
 * constructor. The static create and createWithArgs let generated component code build either the
 * factory or the view model directly.
 */
package app.invitelink;

import messenger.hosts.InviteLinkBuilder;

import app.invite.CreateInviteLinkTokenUseCase;

import com.yandex.messaging.internal.GetPersonalInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatListFactory implements Factory<InviteLinkViewModel> {
    private final Provider<ChatCreateController> dependenciesProvider;
    private final Provider<CreateInviteLinkTokenUseCase> analyticsProvider;

    private final Provider<GetPersonalInfoUseCase> messengerProvider;

    private final Provider<InviteLinkBuilder> settingsProvider;

    /**
     * Fields are assigned by name, so this parameter order only has to match create, not the field
     * declaration order.
     */
    private ChatListFactory(Provider<GetPersonalInfoUseCase> messengerProvider, Provider<CreateInviteLinkTokenUseCase> analyticsProvider, Provider<ChatCreateController> dependenciesProvider, Provider<InviteLinkBuilder> settingsProvider) {
        this.messengerProvider = messengerProvider;
        this.analyticsProvider = analyticsProvider;
        this.dependenciesProvider = dependenciesProvider;
        this.settingsProvider = settingsProvider;
    }

    public static ChatListFactory create(Provider<GetPersonalInfoUseCase> messengerProvider, Provider<CreateInviteLinkTokenUseCase> analyticsProvider, Provider<ChatCreateController> dependenciesProvider, Provider<InviteLinkBuilder> settingsProvider) {
        return new ChatListFactory(messengerProvider, analyticsProvider, dependenciesProvider, settingsProvider);
    }

    public static InviteLinkViewModel createWithArgs(GetPersonalInfoUseCase messenger, CreateInviteLinkTokenUseCase analytics, ChatCreateController dependencies, InviteLinkBuilder settings) {
        return new InviteLinkViewModel(messenger, analytics, dependencies, settings);
    }

    @Override // javax.inject.Provider
    public InviteLinkViewModel get() {
        // Providers are resolved in the view model constructor's positional order: personal info
        // use case, invite token use case, controller, link builder. Every call builds a new view
        // model.
        return createWithArgs(this.messengerProvider.get(), this.analyticsProvider.get(), this.dependenciesProvider.get(), this.settingsProvider.get());
    }
}
