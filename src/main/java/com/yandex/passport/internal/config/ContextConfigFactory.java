/*
 * Builds a ContextConfig from an Android Context. Each get() resolves the Context provider and
 * constructs a new ContextConfig.
 */
package com.yandex.passport.internal.config;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * ContextConfig is the tenth argument that ConfigCoordinatorFactory passes to ConfigCoordinator.
 */
public final class ContextConfigFactory implements Factory<ContextConfig> {
  private final Provider<Context> context;
  
  public ContextConfigFactory(Provider<Context> context) {
    this.context = context;
  }
  
  public static ContextConfigFactory create(Provider<Context> context) {
    return new ContextConfigFactory(context);
  }
  
  public static ContextConfig newInstance(Context context) {
    return new ContextConfig(context);
  }
  
  @Override
  public ContextConfig get() {
    return newInstance(this.context.get());
  }
}
