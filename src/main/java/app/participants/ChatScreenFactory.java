/*
 * Assembles a ParticipantsListController through ParticipantsListModule.adminsListAdapter from
 * eleven providers. Unlike ChannelChatScreenFactory and ThreadChatScreenFactory, it takes no
 * ParticipantsArguments. Its listener slot holds a ChatParticipantsLoader.Factory2, the type
 * ChatViewModelFactory produces. create stores the providers. get() reads each one in parameter
 * order and hands them to provideChatScreen, which calls the module and throws on a null result.
 * Nothing is cached here, so every get() asks the module for a controller again.
 */
package app.participants;

import app.chat.requests2.ChatRequestActions;
import app.factories.ScopeProvider;
import app.fonts2.FontProvider;
import app.navigation3.Router;

import com.yandex.alicekit.core.permissions.PermissionRequester;
import com.yandex.messaging.ExistingChatRequest;
import com.yandex.messaging.internal.GetChatInfoUseCase;
import com.yandex.messaging.ui.userlist.UserListViewComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChatScreenFactory implements Factory<ParticipantsListController> {
    /**
     * Supplies the ChatRequestActions passed first to adminsListAdapter.
     */
    private final Provider<ChatRequestActions> chatDeps;

    private final Provider<ExistingChatRequest> requestProvider;

    /**
     * Counter source. ChatStateFactory is a Factory of Counter that makes a new Counter on every
     * get().
     */
    private final Provider<Counter> storageProvider;

    private final Provider<Router> chatProvider;

    private final Provider<GetChatInfoUseCase> clientProvider;

    private final Provider<ScopeProvider> navigationProvider;

    /**
     * Source of the loader factory that adminsListAdapter takes in its seventh slot.
     * ChatViewModelFactory builds this type from a subscription factory, a member source, the
     * request, a lookup, a BusinessItemList and a scope provider.
     */
    private final Provider<ChatParticipantsLoader.Factory2> listenerProvider;

    private final Provider<FontProvider> inputProvider;

    private final Provider<UserListViewComponent.UserListViewComponentBuilder> userListProvider;

    private final Provider<PermissionRequester> permissionsProvider;

    /**
     * BusinessItemPresenter is the last module argument, built by ExistingChatPresenterFactory
     * from the router, existing request, data source and experiment config.
     */
    private final Provider<BusinessItemPresenter> presenterProvider;

    /**
     * The constructor is private, so instances come only from create.
     */
    private ChatScreenFactory(Provider<ChatRequestActions> chatDeps,
                              Provider<ExistingChatRequest> requestProvider, Provider<Counter> storageProvider,
                              Provider<Router> chatProvider, Provider<GetChatInfoUseCase> clientProvider,
                              Provider<ScopeProvider> navigationProvider,
                              Provider<ChatParticipantsLoader.Factory2> listenerProvider,
                              Provider<FontProvider> inputProvider,
                              Provider<UserListViewComponent.UserListViewComponentBuilder> userListProvider,
                              Provider<PermissionRequester> permissionsProvider,
                              Provider<BusinessItemPresenter> presenterProvider) {
        this.chatDeps = chatDeps;
        this.requestProvider = requestProvider;
        this.storageProvider = storageProvider;
        this.chatProvider = chatProvider;
        this.clientProvider = clientProvider;
        this.navigationProvider = navigationProvider;
        this.listenerProvider = listenerProvider;
        this.inputProvider = inputProvider;
        this.userListProvider = userListProvider;
        this.permissionsProvider = permissionsProvider;
        this.presenterProvider = presenterProvider;
    }

    public static ChatScreenFactory create(Provider<ChatRequestActions> chatDeps,
                                           Provider<ExistingChatRequest> requestProvider,
                                           Provider<Counter> storageProvider, Provider<Router> chatProvider,
                                           Provider<GetChatInfoUseCase> clientProvider,
                                           Provider<ScopeProvider> navigationProvider,
                                           Provider<ChatParticipantsLoader.Factory2> listenerProvider,
                                           Provider<FontProvider> inputProvider,
                                           Provider<UserListViewComponent.UserListViewComponentBuilder> userListProvider,
                                           Provider<PermissionRequester> permissionsProvider,
                                           Provider<BusinessItemPresenter> presenterProvider) {
        return new ChatScreenFactory(chatDeps, requestProvider, storageProvider, chatProvider, clientProvider, navigationProvider, listenerProvider, inputProvider, userListProvider, permissionsProvider, presenterProvider);
    }

    /**
     * Static path for callers holding resolved instances. Every argument goes straight to
     * adminsListAdapter in the order shown here.
     */
    public static ParticipantsListController provideChatScreen(ChatRequestActions deps,
                                                              ExistingChatRequest request, Counter storage, Router chat,
                                                              GetChatInfoUseCase client, ScopeProvider navigation,
                                                              ChatParticipantsLoader.Factory2 listener,
                                                              FontProvider input,
                                                              UserListViewComponent.UserListViewComponentBuilder userList,
                                                              PermissionRequester permissions,
                                                              BusinessItemPresenter presenter) {
        // checkNotNullFromProvides turns a null from the module into an immediate exception. A
        // null controller therefore never leaves this method.
        return Preconditions.checkNotNullFromProvides(ParticipantsListModule.INSTANCE.adminsListAdapter(deps, request, storage, chat, client, navigation, listener, input, userList, permissions, presenter));
    }

    @Override
    public ParticipantsListController get() {
        // Each provider is read once per call, in the order adminsListAdapter declares its
        // parameters. An unscoped provider gives each controller its own dependency.
        return provideChatScreen(chatDeps.get(), requestProvider.get(), storageProvider.get(), chatProvider.get(), clientProvider.get(), navigationProvider.get(), listenerProvider.get(), inputProvider.get(), userListProvider.get(), permissionsProvider.get(), presenterProvider.get());
    }
}
