/*
 * Supplies a DataStore built by DataStoreModule.INSTANCE.provideYandexPreferencesStore from a
 * Context and a StorageReporter.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;

import androidx.datastore.core.DataStore;

import com.yandex.passport.internal.report.reporters.StorageReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreReporterFactory implements Factory<DataStore> {
  private final Provider<Context> a;

  /**
   * Provider of the StorageReporter that is handed to the store builder together with the Context.
   */
  private final Provider<StorageReporter> b;

  public DataStoreReporterFactory(Provider<Context> paramProvider, Provider<StorageReporter> paramProvider1) {
    this.a = paramProvider;
    this.b = paramProvider1;
  }

  public static DataStoreReporterFactory create(Provider<Context> paramProvider, Provider<StorageReporter> paramProvider1) {
    return new DataStoreReporterFactory(paramProvider, paramProvider1);
  }

  /**
   * A null from the module throws a NullPointerException. Otherwise the store is returned as is.
   */
  public static DataStore proxyProvideDataStoreReporter(Context paramContext, StorageReporter paramStorageReporter) {
    return Preconditions.<DataStore>checkNotNullFromProvides(DataStoreModule.INSTANCE.provideYandexPreferencesStore(paramContext, paramStorageReporter));
  }

  @Override
  public DataStore get() {
    // Following argument order, the Context is resolved before the StorageReporter.
    return proxyProvideDataStoreReporter(this.a.get(), this.b.get());
  }
}
