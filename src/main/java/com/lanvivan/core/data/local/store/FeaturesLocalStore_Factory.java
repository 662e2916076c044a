/*
 * Dagger factory that builds a FeaturesLocalStore from a Context alone. create wraps the provider,
 * get() resolves it and passes it to newInstance, which calls the constructor.
 */
package com.lanvivan.core.data.local.store;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Qualifier metadata names ApplicationContext, so the single Context input is the application-wide
 * one; scope metadata names Singleton.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class FeaturesLocalStore_Factory implements Factory<FeaturesLocalStore> {
  private final Provider<Context> contextProvider;

  public FeaturesLocalStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FeaturesLocalStore get() {
    return newInstance(contextProvider.get());
  }

  public static FeaturesLocalStore_Factory create(Provider<Context> contextProvider) {
    return new FeaturesLocalStore_Factory(contextProvider);
  }

  public static FeaturesLocalStore newInstance(Context context) {
    return new FeaturesLocalStore(context);
  }
}
