/*
 * Supplies a DataStore from DataStoreModule.INSTANCE.provideUrlTemplatesStore and takes only a
 * Context.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreFactory implements Factory<DataStore> {
  private final Provider<Context> a;

  public DataStoreFactory(Provider<Context> paramProvider) {
    this.a = paramProvider;
  }

  public static DataStoreFactory create(Provider<Context> paramProvider) {
    return new DataStoreFactory(paramProvider);
  }

  /**
   * Calls the module through its INSTANCE singleton and rejects a null store with a
   * NullPointerException.
   */
  public static DataStore proxyProvideDataStore(Context paramContext) {
    return Preconditions.<DataStore>checkNotNullFromProvides(DataStoreModule.INSTANCE.provideUrlTemplatesStore(paramContext));
  }

  @Override
  public DataStore get() {
    // The Context comes from the provider on every call.
    return proxyProvideDataStore(this.a.get());
  }
}
