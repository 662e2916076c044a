/*
 * Dagger factory that builds a new MigrationLauncher from an Android Context on each get,
 * resolving the Context provider at that moment; create only stores the provider, and newInstance
 * builds from a Context directly.
 */
package com.yandex.messaging.internal.authorized;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContextFactory implements Factory<MigrationLauncher> {
  private final Provider<Context> contextProvider;

  private ContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MigrationLauncher get() {
    return newInstance(contextProvider.get());
  }

  public static ContextFactory create(Provider<Context> contextProvider) {
    return new ContextFactory(contextProvider);
  }

  public static MigrationLauncher newInstance(Context contextProvider) {
    return new MigrationLauncher(contextProvider);
  }
}
