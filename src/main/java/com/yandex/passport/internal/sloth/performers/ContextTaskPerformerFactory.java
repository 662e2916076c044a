/*
 * Supplies PhoneRegionPerformer objects built from an Android Context. The Context is pulled from
 * its provider on each get() call and a new performer is returned every time, while newInstance
 * skips the provider.
 */
package com.yandex.passport.internal.sloth.performers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextTaskPerformerFactory implements Factory<PhoneRegionPerformer> {
  private final Provider<Context> contextProvider;

  public ContextTaskPerformerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextTaskPerformerFactory create(Provider<Context> contextProvider) {
    return new ContextTaskPerformerFactory(contextProvider);
  }

  public static PhoneRegionPerformer newInstance(Context contextProvider) {
    return new PhoneRegionPerformer(contextProvider);
  }

  @Override
  public PhoneRegionPerformer get() {
    return newInstance(contextProvider.get());
  }
}
