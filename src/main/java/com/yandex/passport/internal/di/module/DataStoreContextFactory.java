/*
 * Supplies a DataStore from DataStoreModule.INSTANCE.provideCoolDownStore and needs only a
 * Context.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreContextFactory implements Factory<DataStore> {
  private final Provider<Context> a;

  public DataStoreContextFactory(Provider<Context> paramProvider) {
    this.a = paramProvider;
  }

  public static DataStoreContextFactory create(Provider<Context> paramProvider) {
    return new DataStoreContextFactory(paramProvider);
  }

  /**
   * DataStoreModule is reached through its INSTANCE singleton, so no module object is stored in
   * this factory. A null result throws a NullPointerException.
   */
  public static DataStore proxyProvideDataStoreContext(Context paramContext) {
    return Preconditions.<DataStore>checkNotNullFromProvides(DataStoreModule.INSTANCE.provideCoolDownStore(paramContext));
  }

  @Override
  public DataStore get() {
    // Resolves the Context each time. Whether the same store comes back depends on
    // provideCoolDownStore.
    return proxyProvideDataStoreContext(this.a.get());
  }
}
