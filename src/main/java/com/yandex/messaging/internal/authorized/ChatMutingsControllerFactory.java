/*
 * Dagger factory that builds a ChatMutingsController from the messaging API, message cache
 * storage, a looper and an AppMetricaReporter, resolving all four providers on every get and
 * constructing through newInstance.
 */
package com.yandex.messaging.internal.authorized;

import android.os.Looper;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.internal.net.MessagingApi;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatMutingsControllerFactory implements Factory<ChatMutingsController> {
  private final Provider<MessagingApi> networkProvider;

  private final Provider<MessengerCacheStorage> storageProvider;

  /**
   * Must yield the same looper the controller's callers run on, because ChatMutingsController
   * asserts that looper before every storage call.
   */
  private final Provider<Looper> looperProvider;

  private final Provider<AppMetricaReporter> botProvider;

  private ChatMutingsControllerFactory(
      Provider<MessagingApi> networkProvider,
      Provider<MessengerCacheStorage> storageProvider,
      Provider<Looper> looperProvider,
      Provider<AppMetricaReporter> botProvider) {
    this.networkProvider = networkProvider;
    this.storageProvider = storageProvider;
    this.looperProvider = looperProvider;
    this.botProvider = botProvider;
  }

  @Override
  public ChatMutingsController get() {
    return newInstance(networkProvider.get(), storageProvider.get(), looperProvider.get(), botProvider.get());
  }

  public static ChatMutingsControllerFactory create(Provider<MessagingApi> networkProvider,
      Provider<MessengerCacheStorage> storageProvider, Provider<Looper> looperProvider,
      Provider<AppMetricaReporter> botProvider) {
    return new ChatMutingsControllerFactory(networkProvider, storageProvider, looperProvider, botProvider);
  }

  /**
   * Argument order follows the ChatMutingsController constructor; the value from botProvider
   * becomes the AppMetricaReporter used for the mute event log.
   */
  public static ChatMutingsController newInstance(MessagingApi networkProvider,
      MessengerCacheStorage storageProvider, Looper looperProvider, AppMetricaReporter botProvider) {
    return new ChatMutingsController(networkProvider, storageProvider, looperProvider, botProvider);
  }
}
