package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BackendRequestCreator;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for AppConfigType.PageReady, built from a request creator and a backend query.
 */
public final class AppConfigType_PageReady_Factory implements Factory<AppConfigType.PageReady> {
  private final Provider<BackendRequestCreator> requestFactoryProvider;

  private final Provider<CommonBackendQuery> responseParserProvider;

  /**
   * Only records the providers. Resolution is deferred to get().
   */
  public AppConfigType_PageReady_Factory(Provider<BackendRequestCreator> requestFactoryProvider,
      Provider<CommonBackendQuery> responseParserProvider) {
    this.requestFactoryProvider = requestFactoryProvider;
    this.responseParserProvider = responseParserProvider;
  }

  /**
   * Each call yields a new PageReady with freshly resolved dependencies.
   */
  @Override
  @SuppressWarnings("unchecked")
  public AppConfigType.PageReady get() {
    AppConfigType.PageReady instance = newInstance(requestFactoryProvider.get(), responseParserProvider.get());
    return instance;
  }

  /**
   * Always returns a new factory instance.
   */
  public static AppConfigType_PageReady_Factory create(Provider<BackendRequestCreator> requestFactoryProvider,
      Provider<CommonBackendQuery> responseParserProvider) {
    return new AppConfigType_PageReady_Factory(requestFactoryProvider, responseParserProvider);
  }

  /**
   * Keeps the same argument order as the PageReady constructor: request creator first, then query.
   */
  public static AppConfigType.PageReady newInstance(BackendRequestCreator requestFactory,
      CommonBackendQuery responseParser) {
    return new AppConfigType.PageReady(requestFactory, responseParser);
  }
}
