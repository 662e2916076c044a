/*
 * Dagger factory that builds an AuthorizedRequestSender from five providers. Each get call
 * resolves every provider and constructs a new instance, while newInstance builds one from values
 * the caller already holds.
 */
package com.yandex.messaging.internal.authorized;

import android.os.Looper;

import com.yandex.messaging.internal.auth.RegistrationController;
import com.yandex.messaging.internal.authorized.connection.ConnectionProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthorizedRequestSenderFactory implements Factory<AuthorizedRequestSender> {
  private final Provider<Looper> looperProvider;

  /**
   * Declared as Object. newInstance casts the value it yields to RequestSender, so it must provide
   * one or construction throws ClassCastException.
   */
  private final Provider<Object> chatStorageProvider;

  private final Provider<ConnectionProvider> connectionProvider;

  private final Provider<RegistrationController> authProvider;

  private final Provider<TriggerNotifier> syncStateProvider;

  private AuthorizedRequestSenderFactory(Provider<Looper> looperProvider,
      Provider<Object> chatStorageProvider, Provider<ConnectionProvider> connectionProvider,
      Provider<RegistrationController> authProvider, Provider<TriggerNotifier> syncStateProvider) {
    this.looperProvider = looperProvider;
    this.chatStorageProvider = chatStorageProvider;
    this.connectionProvider = connectionProvider;
    this.authProvider = authProvider;
    this.syncStateProvider = syncStateProvider;
  }

  @Override
  public AuthorizedRequestSender get() {
    // Providers are resolved in constructor order. The value named chatStorage becomes the
    // sender's responseHandler.
    return newInstance(looperProvider.get(), chatStorageProvider.get(), connectionProvider.get(), authProvider.get(), syncStateProvider.get());
  }

  /**
   * Static entry point; the constructor is private.
   */
  public static AuthorizedRequestSenderFactory create(Provider<Looper> looperProvider,
      Provider<Object> chatStorageProvider, Provider<ConnectionProvider> connectionProvider,
      Provider<RegistrationController> authProvider,
      Provider<TriggerNotifier> syncStateProvider) {
    return new AuthorizedRequestSenderFactory(looperProvider, chatStorageProvider, connectionProvider, authProvider, syncStateProvider);
  }

  public static AuthorizedRequestSender newInstance(Looper looper, Object chatStorage,
      ConnectionProvider connection, RegistrationController auth,
      TriggerNotifier syncState) {
    // The cast is the only type check on the second argument, and it happens here rather than when
    // the provider is supplied.
    return new AuthorizedRequestSender(looper, (RequestSender) chatStorage, connection, auth, syncState);
  }
}
