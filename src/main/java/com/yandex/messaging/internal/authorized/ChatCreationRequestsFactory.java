/*
 * Dagger factory that builds a ChatCreationRequests from three providers, returning a new instance
 * on each get call.
 */
package com.yandex.messaging.internal.authorized;

import com.yandex.messaging.internal.authorized.AuthorizedSession;
import com.yandex.messaging.internal.net.ApiCallFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatCreationRequestsFactory implements Factory<ChatCreationRequests> {
  /**
   * Supplies the AddRemoveUserDispatcher, which becomes the requests' errorHandler.
   */
  private final Provider<AddRemoveUserDispatcher> chatStorageProvider;

  private final Provider<AuthorizedSession> authSessionProvider;

  private final Provider<ApiCallFactory> apiClientProvider;

  private ChatCreationRequestsFactory(Provider<AddRemoveUserDispatcher> chatStorageProvider,
      Provider<AuthorizedSession> authSessionProvider, Provider<ApiCallFactory> apiClientProvider) {
    this.chatStorageProvider = chatStorageProvider;
    this.authSessionProvider = authSessionProvider;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public ChatCreationRequests get() {
    // Resolves the dispatcher, session and API factory in constructor order.
    return newInstance(chatStorageProvider.get(), authSessionProvider.get(), apiClientProvider.get());
  }

  /**
   * Static entry point; the constructor is private.
   */
  public static ChatCreationRequestsFactory create(
      Provider<AddRemoveUserDispatcher> chatStorageProvider,
      Provider<AuthorizedSession> authSessionProvider, Provider<ApiCallFactory> apiClientProvider) {
    return new ChatCreationRequestsFactory(chatStorageProvider, authSessionProvider, apiClientProvider);
  }

  /**
   * Builds directly from instances the caller holds, with the dispatcher passed first.
   */
  public static ChatCreationRequests newInstance(AddRemoveUserDispatcher chatStorage,
      AuthorizedSession authSession, ApiCallFactory apiClient) {
    return new ChatCreationRequests(chatStorage, authSession, apiClient);
  }
}
