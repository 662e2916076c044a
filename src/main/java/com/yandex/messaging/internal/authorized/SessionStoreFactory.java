/*
 * Dagger factory that builds a new CloudNotificationsController on each get from five providers.
 * Two of them supply AuthorizedActionRunner: get wraps only the first in a DoubleCheck Lazy and
 * resolves the second at once.
 */
package com.yandex.messaging.internal.authorized;

import android.content.SharedPreferences;
import android.os.Handler;

import app.chat.admins.AuthorizedActionRunner;

import com.yandex.messaging.profile.ProfileCoroutineScope;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SessionStoreFactory implements Factory<CloudNotificationsController> {
  private final Provider<Handler> handlerProvider;

  /**
   * Wrapped with DoubleCheck.lazy in get, so this runner is resolved only when the controller
   * first calls get on the Lazy, and that value is then kept.
   */
  private final Provider<AuthorizedActionRunner> lazyProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * Same type as lazyProvider but passed eagerly as the fourth argument. Whether the two providers
   * yield the same instance depends on the graph binding.
   */
  private final Provider<AuthorizedActionRunner> storeProvider;

  private final Provider<ProfileCoroutineScope> profileProvider;

  private SessionStoreFactory(
      Provider<Handler> handlerProvider,
      Provider<AuthorizedActionRunner> lazyProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<AuthorizedActionRunner> storeProvider,
      Provider<ProfileCoroutineScope> profileProvider) {
    this.handlerProvider = handlerProvider;
    this.lazyProvider = lazyProvider;
    this.preferencesProvider = preferencesProvider;
    this.storeProvider = storeProvider;
    this.profileProvider = profileProvider;
  }

  /**
   * Stores the five providers without resolving any of them.
   */
  public static SessionStoreFactory create(
      Provider<Handler> handlerProvider,
      Provider<AuthorizedActionRunner> lazyProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<AuthorizedActionRunner> storeProvider,
      Provider<ProfileCoroutineScope> profileProvider) {
    return new SessionStoreFactory(
        handlerProvider, lazyProvider, preferencesProvider, storeProvider, profileProvider);
  }

  /**
   * Argument order matters: the Lazy runner goes second and the eager runner fourth, matching the
   * constructor.
   */
  public static CloudNotificationsController newInstance(
      Handler handler,
      Lazy<AuthorizedActionRunner> lazy,
      SharedPreferences preferences,
      AuthorizedActionRunner store,
      ProfileCoroutineScope coroutineScope) {
    return new CloudNotificationsController(
        handler, lazy, preferences, store, coroutineScope);
  }

  @Override
  public CloudNotificationsController get() {
    // The other four providers are resolved when get runs, and a new controller is built on every
    // call.
    return newInstance(
        handlerProvider.get(),
        DoubleCheck.lazy(lazyProvider),
        preferencesProvider.get(),
        storeProvider.get(),
        profileProvider.get());
  }
}
