/*
 * Dagger factory that builds a ContextExecutor from an Android Context supplied by a provider.
 * Each get reads the provider again and constructs a new executor, while newInstance accepts a
 * Context directly.
 */
package com.yandex.passport.sloth.command.performers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextExecutorFactory implements Factory<ContextExecutor> {
  private final Provider<Context> contextProvider;

  public ContextExecutorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ContextExecutor get() {
    return newInstance(contextProvider.get());
  }

  public static ContextExecutorFactory create(Provider<Context> contextProvider) {
    return new ContextExecutorFactory(contextProvider);
  }

  public static ContextExecutor newInstance(Context context) {
    return new ContextExecutor(context);
  }
}
