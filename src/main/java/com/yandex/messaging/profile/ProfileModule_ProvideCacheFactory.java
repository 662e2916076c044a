/*
 * Assembles the AppDatabase from seven dependencies: a Context, coroutine dispatchers, a cache
 * directory, a Moshi instance, a reporter, a cursor debug wrapper and a Looper. Each get()
 * resolves all seven providers in that fixed order and forwards them, with the ProfileModule, to
 * provideCache. provideCache delegates to module.provideAppDatabase and rejects null. create()
 * only stores the providers, so nothing is resolved until get() runs.
 */
package com.yandex.messaging.profile;

import android.os.Looper;

import com.squareup.moshi.Moshi;
import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.core.db.AppDatabase;

import debug.CursorDebugWrapper;

import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.io.File;

public final class ProfileModule_ProvideCacheFactory implements Factory<AppDatabase> {
  /**
   * Module whose provideAppDatabase does the construction; the same instance is used for every
   * get().
   */
  private final ProfileModule module;

  private final Provider<android.content.Context> contextProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  /**
   * Supplies the directory that is forwarded as cacheDir.
   */
  private final Provider<File> fileProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<AppMetricaReporter> reporterProvider;

  private final Provider<CursorDebugWrapper> debugWrapperProvider;

  /**
   * Looper handed through to the database builder; this provider is asked on every get().
   */
  private final Provider<Looper> looperProvider;

  private ProfileModule_ProvideCacheFactory(ProfileModule module,
      Provider<android.content.Context> contextProvider,
      Provider<CoroutineDispatchers> dispatchersProvider, Provider<File> fileProvider,
      Provider<Moshi> moshiProvider, Provider<AppMetricaReporter> reporterProvider,
      Provider<CursorDebugWrapper> debugWrapperProvider, Provider<Looper> looperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.fileProvider = fileProvider;
    this.moshiProvider = moshiProvider;
    this.reporterProvider = reporterProvider;
    this.debugWrapperProvider = debugWrapperProvider;
    this.looperProvider = looperProvider;
  }

  @Override
  public AppDatabase get() {
    // Java evaluates arguments left to right, so the providers are called in declaration order. If
    // one throws, the later ones are not queried and no database is built.
    return provideCache(module, contextProvider.get(), dispatchersProvider.get(), fileProvider.get(), moshiProvider.get(), reporterProvider.get(), debugWrapperProvider.get(), looperProvider.get());
  }

  public static ProfileModule_ProvideCacheFactory create(ProfileModule module,
      Provider<android.content.Context> contextProvider,
      Provider<CoroutineDispatchers> dispatchersProvider, Provider<File> fileProvider,
      Provider<Moshi> moshiProvider, Provider<AppMetricaReporter> reporterProvider,
      Provider<CursorDebugWrapper> debugWrapperProvider, Provider<Looper> looperProvider) {
    return new ProfileModule_ProvideCacheFactory(module, contextProvider, dispatchersProvider, fileProvider, moshiProvider, reporterProvider, debugWrapperProvider, looperProvider);
  }

  /**
   * Static so the database can be built from already resolved values without a factory object. The
   * seven values reach provideAppDatabase in the same order as they are received.
   */
  public static AppDatabase provideCache(ProfileModule module, android.content.Context context,
      CoroutineDispatchers dispatchers, File cacheDir, Moshi moshi, AppMetricaReporter reporter,
      CursorDebugWrapper debugWrapper, Looper looper) {
    return Preconditions.checkNotNullFromProvides(module.provideAppDatabase(context, dispatchers, cacheDir, moshi, reporter, debugWrapper, looper));
  }
}
