/*
 * Builds a ParticipantsListController by reading twelve providers and passing their values to
 * ParticipantsListModule.adminsSearchAdapter. Its inputs match ChannelChatScreenFactory except the
 * eighth slot, which holds an AdminSearchSource from MessageListPresenterFactory instead of a
 * ChannelPresenter. Only the providers are stored. Each get() reads all of them again and calls
 * the module again, and a null result is turned into an exception. provideChatScreen serves
 * callers that already hold the instances.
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

public final class ThreadChatScreenFactory implements Factory<ParticipantsListController> {
  /**
   * ParticipantsArguments goes first to adminsSearchAdapter. The rest follow in one fixed order
   * across the constructor, create, provideChatScreen and get.
   */
  private final Provider<ParticipantsArguments> argsProvider;

  private final Provider<ChatRequestActions> deps;

  private final Provider<ExistingChatRequest> requestProvider;

  private final Provider<Counter> storageProvider;

  private final Provider<Router> chatProvider;

  private final Provider<GetChatInfoUseCase> clientProvider;

  private final Provider<ScopeProvider> navigationProvider;

  /**
   * The AdminSearchSource fills the module's eighth slot.
   */
  private final Provider<AdminSearchSource> listenerProvider;

  private final Provider<FontProvider> inputProvider;

  private final Provider<UserListViewComponent.UserListViewComponentBuilder> userListProvider;

  private final Provider<PermissionRequester> permissionsProvider;

  /**
   * BusinessItemPresenter is the last module argument, supplied by ExistingChatPresenterFactory.
   */
  private final Provider<BusinessItemPresenter> presenterProvider;

  /**
   * The constructor is private, so instances come only from create.
   */
  private ThreadChatScreenFactory(Provider<ParticipantsArguments> argsProvider,
      Provider<ChatRequestActions> deps, Provider<ExistingChatRequest> requestProvider,
      Provider<Counter> storageProvider, Provider<Router> chatProvider,
      Provider<GetChatInfoUseCase> clientProvider, Provider<ScopeProvider> navigationProvider,
      Provider<AdminSearchSource> listenerProvider, Provider<FontProvider> inputProvider,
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
    this.listenerProvider = listenerProvider;
    this.inputProvider = inputProvider;
    this.userListProvider = userListProvider;
    this.permissionsProvider = permissionsProvider;
    this.presenterProvider = presenterProvider;
  }

  public static ThreadChatScreenFactory create(Provider<ParticipantsArguments> argsProvider,
      Provider<ChatRequestActions> deps, Provider<ExistingChatRequest> requestProvider,
      Provider<Counter> storageProvider, Provider<Router> chatProvider,
      Provider<GetChatInfoUseCase> clientProvider, Provider<ScopeProvider> navigationProvider,
      Provider<AdminSearchSource> listenerProvider, Provider<FontProvider> inputProvider,
      Provider<UserListViewComponent.UserListViewComponentBuilder> userListProvider,
      Provider<PermissionRequester> permissionsProvider,
      Provider<BusinessItemPresenter> presenterProvider) {
    return new ThreadChatScreenFactory(argsProvider, deps, requestProvider, storageProvider, chatProvider, clientProvider, navigationProvider, listenerProvider, inputProvider, userListProvider, permissionsProvider, presenterProvider);
  }

  /**
   * Static entry for resolved instances. Arguments go to adminsSearchAdapter unchanged and in the
   * declared order.
   */
  public static ParticipantsListController provideChatScreen(ParticipantsArguments args,
      ChatRequestActions deps, ExistingChatRequest request, Counter storage, Router chat,
      GetChatInfoUseCase client, ScopeProvider navigation, AdminSearchSource listener,
      FontProvider input,
      UserListViewComponent.UserListViewComponentBuilder userList,
      PermissionRequester permissions, BusinessItemPresenter presenter) {
    // checkNotNullFromProvides throws at once if the module returns null. No null controller
    // reaches the caller.
    return Preconditions.checkNotNullFromProvides(ParticipantsListModule.INSTANCE.adminsSearchAdapter(args, deps, request, storage, chat, client, navigation, listener, input, userList, permissions, presenter));
  }

  @Override
  public ParticipantsListController get() {
    // All twelve providers are read once per call. An unscoped provider gives every controller
    // built its own dependency instance.
    return provideChatScreen(argsProvider.get(), deps.get(), requestProvider.get(), storageProvider.get(), chatProvider.get(), clientProvider.get(), navigationProvider.get(), listenerProvider.get(), inputProvider.get(), userListProvider.get(), permissionsProvider.get(), presenterProvider.get());
  }
}
