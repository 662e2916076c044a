/*
 * Supplies DataStoreManager by passing a DataStorePreferences to
 * DataStoreModule.INSTANCE.provideDataStoreManager. No Context or module object is kept in this
 * factory.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.storage.datastore.DataStoreManager;
import com.yandex.passport.internal.storage.datastore.DataStorePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreWrapperFactory implements Factory<DataStoreManager> {
  private final Provider<DataStorePreferences> a;

  public DataStoreWrapperFactory(Provider<DataStorePreferences> paramProvider) {
    this.a = paramProvider;
  }

  public static DataStoreWrapperFactory create(Provider<DataStorePreferences> paramProvider) {
    return new DataStoreWrapperFactory(paramProvider);
  }

  /**
   * checkNotNullFromProvides turns a null manager into a NullPointerException at injection time.
   */
  public static DataStoreManager proxyProvideDataStoreWrapper(DataStorePreferences paramDataStorePreferences) {
    return Preconditions.<DataStoreManager>checkNotNullFromProvides(DataStoreModule.INSTANCE.provideDataStoreManager(paramDataStorePreferences));
  }

  @Override
  public DataStoreManager get() {
    // The preferences provider runs on each call, so a new manager may be produced per get()
    // unless the binding is scoped.
    return proxyProvideDataStoreWrapper(this.a.get());
  }
}
