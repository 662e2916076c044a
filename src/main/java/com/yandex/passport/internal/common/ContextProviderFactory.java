/*
 * Builds a NetworkInfoProvider from an Android Context. Each get() resolves the Context provider
 * and constructs a new NetworkInfoProvider.
 */
package com.yandex.passport.internal.common;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Despite its name, this class produces a NetworkInfoProvider rather than a Context.
 */
public final class ContextProviderFactory implements Factory<NetworkInfoProvider> {
  private final Provider<Context> context;
  
  public ContextProviderFactory(Provider<Context> context) {
    this.context = context;
  }
  
  public static ContextProviderFactory create(Provider<Context> context) {
    return new ContextProviderFactory(context);
  }
  
  public static NetworkInfoProvider newInstance(Context context) {
    return new NetworkInfoProvider(context);
  }
  
  @Override
  public NetworkInfoProvider get() {
    return newInstance(this.context.get());
  }
}
