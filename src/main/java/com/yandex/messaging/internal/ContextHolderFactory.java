/*
 * Dagger factory that wraps the Android Context from its provider in a new ContextHolder on each
 * get. newInstance does the same for a context already in hand.
 */
package com.yandex.messaging.internal;

import android.content.Context;
import app.context.ContextHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContextHolderFactory implements Factory<ContextHolder> {
  private final Provider<Context> contextProvider;

  private ContextHolderFactory(Provider<Context> provider) {
    this.contextProvider = provider;
  }

  public static ContextHolderFactory create(Provider<Context> provider) {
    return new ContextHolderFactory(provider);
  }

  public static ContextHolder newInstance(Context context) {
    return new ContextHolder(context);
  }

  @Override
  public final ContextHolder get() {
    return newInstance(contextProvider.get());
  }
}
