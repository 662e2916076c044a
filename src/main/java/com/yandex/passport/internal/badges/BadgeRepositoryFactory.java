/*
 * Builds a BadgesRepository from the coroutine dispatchers, a Context and a BadgesStorage. get()
 * resolves the three providers and passes them in that order to newInstance, which calls the
 * constructor. Each get() returns a new repository.
 */
package com.yandex.passport.internal.badges;

import android.content.Context;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BadgeRepositoryFactory implements Factory<BadgesRepository> {
  private final Provider<CoroutineDispatchers> coroutineDispatchers;
  
  private final Provider<Context> context;
  
  /**
   * Supplies a BadgesStorage, the same type BadgeManagerFactory produces. The field name says
   * manager, but the type is storage.
   */
  private final Provider<BadgesStorage> badgeManager;
  
  public BadgeRepositoryFactory(Provider<CoroutineDispatchers> coroutineDispatchers, Provider<Context> context, Provider<BadgesStorage> badgeManager) {
    this.coroutineDispatchers = coroutineDispatchers;
    this.context = context;
    this.badgeManager = badgeManager;
  }
  
  public static BadgeRepositoryFactory create(Provider<CoroutineDispatchers> coroutineDispatchers, Provider<Context> context, Provider<BadgesStorage> badgeManager) {
    return new BadgeRepositoryFactory(coroutineDispatchers, context, badgeManager);
  }
  
  /**
   * Here the Context sits between the dispatchers and the storage, so anyone passing values by
   * hand must keep this order.
   */
  public static BadgesRepository newInstance(CoroutineDispatchers coroutineDispatchers, Context context, BadgesStorage badgesStorage) {
    return new BadgesRepository(coroutineDispatchers, context, badgesStorage);
  }
  
  @Override
  public BadgesRepository get() {
    return newInstance(this.coroutineDispatchers.get(), this.context.get(), this.badgeManager.get());
  }
}
