/*
 * Builds ChatParticipantsLoader.Factory2, the loader factory that ChatScreenFactory passes into
 * adminsListAdapter. get() reads six providers in a fixed order and calls the Factory2 constructor
 * with them, giving a new loader factory each time. The six are a ChatSubscriptionFactory2, a
 * ChatMembersSource, the ChatRequest, a BusinessItemLookup, a BusinessItemList and a
 * ScopeProvider. LocalStateFactory is a Factory of BusinessItemList that makes a new list with the
 * no-argument constructor on each call. Whether loaders share one list therefore depends on the
 * provider given to create.
 */
package app.participants;

import app.chat.admins.ChatMembersSource;
import app.factories.ScopeProvider;

import business.BusinessItemLookup;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.ChatSubscriptionFactory2;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatViewModelFactory implements Factory<ChatParticipantsLoader.Factory2> {
  private final Provider<ChatSubscriptionFactory2> storeProvider;

  private final Provider<ChatMembersSource> chatProvider;

  private final Provider<ChatRequest> requestProvider;

  /**
   * Despite its name, this field supplies a BusinessItemLookup, which goes fourth to Factory2.
   */
  private final Provider<BusinessItemLookup> analyticsProvider;

  /**
   * BusinessItemList goes fifth to Factory2.
   */
  private final Provider<BusinessItemList> stateProvider;

  private final Provider<ScopeProvider> helperProvider;

  private ChatViewModelFactory(Provider<ChatSubscriptionFactory2> storeProvider,
      Provider<ChatMembersSource> chatProvider, Provider<ChatRequest> requestProvider,
      Provider<BusinessItemLookup> analyticsProvider,
      Provider<BusinessItemList> stateProvider, Provider<ScopeProvider> helperProvider) {
    this.storeProvider = storeProvider;
    this.chatProvider = chatProvider;
    this.requestProvider = requestProvider;
    this.analyticsProvider = analyticsProvider;
    this.stateProvider = stateProvider;
    this.helperProvider = helperProvider;
  }

  public static ChatViewModelFactory create(Provider<ChatSubscriptionFactory2> storeProvider,
      Provider<ChatMembersSource> chatProvider,
      Provider<ChatRequest> requestProvider,
      Provider<BusinessItemLookup> analyticsProvider,
      Provider<BusinessItemList> stateProvider,
      Provider<ScopeProvider> helperProvider) {
    return new ChatViewModelFactory(storeProvider, chatProvider, requestProvider, analyticsProvider, stateProvider, helperProvider);
  }

  public static ChatParticipantsLoader.Factory2 newInstance(ChatSubscriptionFactory2 store,
      ChatMembersSource chat, ChatRequest request, BusinessItemLookup analytics,
      BusinessItemList state, ScopeProvider helper) {
    return new ChatParticipantsLoader.Factory2(store, chat, request, analytics, state, helper);
  }

  @Override
  public ChatParticipantsLoader.Factory2 get() {
    // Providers are read in constructor order: store, members source, request, lookup, list, scope
    // provider.
    return newInstance(storeProvider.get(), chatProvider.get(), requestProvider.get(), analyticsProvider.get(), stateProvider.get(), helperProvider.get());
  }
}
