/*
 * Supplies AppSignaturePerformer objects, each built from the Context the provider returns when
 * get() runs, so every call creates a new performer. newInstance builds one from a Context the
 * caller passes in.
 */
package com.yandex.passport.internal.sloth.performers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextPerformerFactory implements Factory<AppSignaturePerformer> {
  private final Provider<Context> contextProvider;

  public ContextPerformerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextPerformerFactory create(Provider<Context> contextProvider) {
    return new ContextPerformerFactory(contextProvider);
  }

  public static AppSignaturePerformer newInstance(Context contextProvider) {
    return new AppSignaturePerformer(contextProvider);
  }

  @Override
  public AppSignaturePerformer get() {
    return newInstance(contextProvider.get());
  }
}
