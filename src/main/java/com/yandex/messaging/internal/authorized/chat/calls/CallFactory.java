/*
 * Dagger factory that builds a CallEventReporter from four providers: an AppMetricaReporter, a
 * UserCredentials2, a PersistentChat and a chat id string. create stores the providers. get takes
 * one value from each provider, in constructor order, and passes them to newInstance, which calls
 * the CallEventReporter constructor. Nothing is cached, so every get builds a new reporter and
 * calls get on all four providers again.
 */
package com.yandex.messaging.internal.authorized.chat.calls;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.internal.UserCredentials2;
import com.yandex.messaging.internal.storage.PersistentChat;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CallFactory implements Factory<CallEventReporter> {
  private final Provider<AppMetricaReporter> messengerProvider;

  private final Provider<UserCredentials2> chatStorageProvider;

  private final Provider<PersistentChat> callStorageProvider;

  private final Provider<String> chatIdProvider;

  /**
   * Private, so instances come only from create.
   */
  private CallFactory(
      Provider<AppMetricaReporter> messengerProvider,
      Provider<UserCredentials2> chatStorageProvider,
      Provider<PersistentChat> callStorageProvider,
      Provider<String> chatIdProvider) {
    this.messengerProvider = messengerProvider;
    this.chatStorageProvider = chatStorageProvider;
    this.callStorageProvider = callStorageProvider;
    this.chatIdProvider = chatIdProvider;
  }

  @Override
  public CallEventReporter get() {
    return newInstance(
        messengerProvider.get(), chatStorageProvider.get(), callStorageProvider.get(), chatIdProvider.get());
  }

  public static CallFactory create(
      Provider<AppMetricaReporter> messengerProvider,
      Provider<UserCredentials2> chatStorageProvider,
      Provider<PersistentChat> callStorageProvider,
      Provider<String> chatIdProvider) {
    return new CallFactory(messengerProvider, chatStorageProvider, callStorageProvider, chatIdProvider);
  }

  /**
   * Builds a reporter from values already in hand; the arguments go to the CallEventReporter
   * constructor in the same order.
   */
  public static CallEventReporter newInstance(AppMetricaReporter messengerReporter,
                                              UserCredentials2 chatStorage, PersistentChat callStorage,
                                              String chatId) {
    return new CallEventReporter(messengerReporter, chatStorage, callStorage, chatId);
  }
}
