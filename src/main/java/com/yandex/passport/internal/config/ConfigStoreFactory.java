/*
 * Builds a ConfigStore from an Android Context. Each get() resolves the Context and constructs a
 * new ConfigStore.
 */
package com.yandex.passport.internal.config;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * ConfigStore is the type that ConfigAggregatorFactory, ConfigLoaderFactory, ConfigResolverFactory
 * and ConfigSourceFactory all inject.
 */
public final class ConfigStoreFactory implements Factory<ConfigStore> {
  private final Provider<Context> context;
  
  public ConfigStoreFactory(Provider<Context> context) {
    this.context = context;
  }
  
  public static ConfigStoreFactory create(Provider<Context> context) {
    return new ConfigStoreFactory(context);
  }
  
  public static ConfigStore newInstance(Context context) {
    return new ConfigStore(context);
  }
  
  @Override
  public ConfigStore get() {
    return newInstance(this.context.get());
  }
}
