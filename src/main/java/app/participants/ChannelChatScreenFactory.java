/*
 * Builds a ParticipantsListController by reading twelve providers and passing their values to
 * ParticipantsListModule.participantsSearchAdapter. The factory itself only stores the providers,
 * and nothing is resolved until get() runs. Each get() reads every provider again and calls the
 * module again, so any sharing of instances depends on the providers handed to create. The static
 * provideChatScreen path lets a caller that already holds the instances skip the providers. Both
 * paths go through Preconditions.checkNotNullFromProvides, so a null from the module becomes an
 * exception here.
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

public final class ChannelChatScreenFactory implements Factory<ParticipantsListController> {
  /**
   * ParticipantsArguments goes first to the module. The other eleven providers keep the same order
   * in the constructor, in create, in provideChatScreen and in get.
   */
  private final Provider<ParticipantsArguments> argsProvider;

  private final Provider<ChatRequestActions> deps;

  private final Provider<ExistingChatRequest> requestProvider;

  private final Provider<Counter> storageProvider;

  private final Provider<Router> chatProvider;

  private final Provider<GetChatInfoUseCase> clientProvider;

  private final Provider<ScopeProvider> navigationProvider;

  /**
   * ChannelPresenter fills the slot that ChatScreenFactory gives to a loader factory and
   * ThreadChatScreenFactory gives to an AdminSearchSource.
   */
  private final Provider<ChannelPresenter> channelProvider;

  private final Provider<FontProvider> inputProvider;

  private final Provider<UserListViewComponent.UserListViewComponentBuilder> userListProvider;

  private final Provider<PermissionRequester> permissionsProvider;

  /**
   * BusinessItemPresenter is the last module argument; ExistingChatPresenterFactory builds this
   * type.
   */
  private final Provider<BusinessItemPresenter> presenterProvider;

  /**
   * The constructor is private, so instances come only from create.
   */
  private ChannelChatScreenFactory(Provider<ParticipantsArguments> argsProvider,
      Provider<ChatRequestActions> deps, Provider<ExistingChatRequest> requestProvider,
      Provider<Counter> storageProvider, Provider<Router> chatProvider,
      Provider<GetChatInfoUseCase> clientProvider, Provider<ScopeProvider> navigationProvider,
      Provider<ChannelPresenter> channelProvider, Provider<FontProvider> inputProvider,
      Provider<UserListViewComponent.UserListViewComponentBuilder> userListProvider,
      Provider<PermissionRequester> permissionsProvider,
      Provider<BusinessItemPresenter> presenterProvider) {
    this.argsProvider = argsProvider;
    this.deps = deps;
    this.requestProvider = requestProvider;
    this.storageProvider = storageProvider;
    this.chatProvider = chatProvider;
    this.clientProvider = clientProvider;
    this.navigationProvider = navigationProvider;
    this.channelProvider = channelProvider;
    this.inputProvider = inputProvider;
    this.userListProvider = userListProvider;
    this.permissionsProvider = permissionsProvider;
    this.presenterProvider = presenterProvider;
  }

  public static ChannelChatScreenFactory create(Provider<ParticipantsArguments> argsProvider,
      Provider<ChatRequestActions> deps, Provider<ExistingChatRequest> requestProvider,
      Provider<Counter> storageProvider, Provider<Router> chatProvider,
      Provider<GetChatInfoUseCase> clientProvider, Provider<ScopeProvider> navigationProvider,
      Provider<ChannelPresenter> channelProvider, Provider<FontProvider> inputProvider,
      Provider<UserListViewComponent.UserListViewComponentBuilder> userListProvider,
      Provider<PermissionRequester> permissionsProvider,
      Provider<BusinessItemPresenter> presenterProvider) {
    return new ChannelChatScreenFactory(argsProvider, deps, requestProvider, storageProvider, chatProvider, clientProvider, navigationProvider, channelProvider, inputProvider, userListProvider, permissionsProvider, presenterProvider);
  }

  /**
   * Static entry for callers that already hold resolved instances. Each argument goes straight to
   * participantsSearchAdapter in the order it is declared.
   */
  public static ParticipantsListController provideChatScreen(ParticipantsArguments args,
      ChatRequestActions deps, ExistingChatRequest request, Counter storage, Router chat,
      GetChatInfoUseCase client, ScopeProvider navigation, ChannelPresenter channel,
      FontProvider input,
      UserListViewComponent.UserListViewComponentBuilder userList,
      PermissionRequester permissions, BusinessItemPresenter presenter) {
    // checkNotNullFromProvides throws when the module returns null. The failure then happens here
    // instead of where the controller is later used.
    return Preconditions.checkNotNullFromProvides(ParticipantsListModule.INSTANCE.participantsSearchAdapter(args, deps, request, storage, chat, client, navigation, channel, input, userList, permissions, presenter));
  }

  @Override
  public ParticipantsListController get() {
    // Each call reads all twelve providers once, in constructor order. An unscoped provider
    // therefore supplies a fresh dependency to every controller built.
    return provideChatScreen(argsProvider.get(), deps.get(), requestProvider.get(), storageProvider.get(), chatProvider.get(), clientProvider.get(), navigationProvider.get(), channelProvider.get(), inputProvider.get(), userListProvider.get(), permissionsProvider.get(), presenterProvider.get());
  }
}
