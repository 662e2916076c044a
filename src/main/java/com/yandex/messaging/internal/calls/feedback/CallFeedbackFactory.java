/*
 * Dagger factory that builds FeedbackApi objects from seven injected providers. get() resolves
 * every provider on each call and passes the values to newInstance, so each call yields a new
 * FeedbackApi and nothing is cached here. The constructor is private, so create() is the only way
 * to obtain the factory. newInstance() builds a FeedbackApi from values that are already resolved,
 * without going through providers.
 */
package com.yandex.messaging.internal.calls.feedback;

import messenger.hosts.HostResolver;

import com.squareup.moshi.Moshi;
import com.yandex.messaging.internal.authorized.HttpRetrierFactory;

import identity.IdentityProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.Call;

public final class CallFeedbackFactory implements Factory<FeedbackApi> {
  private final Provider<Call.Factory> clientFactoryProvider;

  private final Provider<HttpRetrierFactory> apiProvider;

  private final Provider<IdentityProvider> chatStorageProvider;

  private final Provider<String> userIdProvider;

  private final Provider<String> chatIdProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<HostResolver> configProvider;

  /**
   * Stores the providers unresolved; nothing is fetched from them until get() runs.
   */
  private CallFeedbackFactory(Provider<Call.Factory> clientFactoryProvider,
      Provider<HttpRetrierFactory> apiProvider, Provider<IdentityProvider> chatStorageProvider,
      Provider<String> userIdProvider, Provider<String> chatIdProvider,
      Provider<Moshi> moshiProvider, Provider<HostResolver> configProvider) {
    this.clientFactoryProvider = clientFactoryProvider;
    this.apiProvider = apiProvider;
    this.chatStorageProvider = chatStorageProvider;
    this.userIdProvider = userIdProvider;
    this.chatIdProvider = chatIdProvider;
    this.moshiProvider = moshiProvider;
    this.configProvider = configProvider;
  }

  @Override
  public FeedbackApi get() {
    // Values are resolved left to right in constructor order. The two String providers differ only
    // by position, so swapping them would silently swap the user id and the chat id.
    return newInstance(clientFactoryProvider.get(), apiProvider.get(), chatStorageProvider.get(), userIdProvider.get(), chatIdProvider.get(), moshiProvider.get(), configProvider.get());
  }

  public static CallFeedbackFactory create(Provider<Call.Factory> clientFactoryProvider,
      Provider<HttpRetrierFactory> apiProvider, Provider<IdentityProvider> chatStorageProvider,
      Provider<String> userIdProvider, Provider<String> chatIdProvider,
      Provider<Moshi> moshiProvider, Provider<HostResolver> configProvider) {
    return new CallFeedbackFactory(clientFactoryProvider, apiProvider, chatStorageProvider, userIdProvider, chatIdProvider, moshiProvider, configProvider);
  }

  /**
   * Passes the values straight through in the same order and does no null or value checks of its
   * own.
   */
  public static FeedbackApi newInstance(Call.Factory clientFactory, HttpRetrierFactory api,
      IdentityProvider chatStorage, String userId, String chatId, Moshi moshi,
      HostResolver config) {
    return new FeedbackApi(clientFactory, api, chatStorage, userId, chatId, moshi, config);
  }
}
