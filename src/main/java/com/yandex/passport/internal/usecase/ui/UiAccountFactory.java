/*
 * Creates AccountSelector objects from four providers: get() resolves the dispatchers,
 * PhoneConfirmationUseCase, AppInfo2 and EnvironmentDataMapper in that order and passes them to
 * newInstance(), which calls the constructor. Each get() yields a new AccountSelector.
 * UiRouterFactory and UiViewModelFactory take AccountSelector as a dependency through their own
 * providers.
 */
package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.common.AppInfo2;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.PhoneConfirmationUseCase;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UiAccountFactory implements Factory<AccountSelector> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  /**
   * passportApiProvider yields a PhoneConfirmationUseCase, the second constructor argument.
   */
  private final Provider<PhoneConfirmationUseCase> passportApiProvider;

  private final Provider<AppInfo2> appInfoProvider;

  private final Provider<EnvironmentDataMapper> mapperProvider;

  public UiAccountFactory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<PhoneConfirmationUseCase> passportApiProvider,
      Provider<AppInfo2> appInfoProvider, Provider<EnvironmentDataMapper> mapperProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.passportApiProvider = passportApiProvider;
    this.appInfoProvider = appInfoProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public AccountSelector get() {
    return newInstance(dispatchersProvider.get(), passportApiProvider.get(), appInfoProvider.get(), mapperProvider.get());
  }

  public static UiAccountFactory create(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<PhoneConfirmationUseCase> passportApiProvider,
      Provider<AppInfo2> appInfoProvider, Provider<EnvironmentDataMapper> mapperProvider) {
    return new UiAccountFactory(dispatchersProvider, passportApiProvider, appInfoProvider, mapperProvider);
  }

  /**
   * Can also be called directly with resolved values, bypassing the providers; the four values go
   * through unchanged and none is checked for null.
   */
  public static AccountSelector newInstance(CoroutineDispatchers dispatchers,
      PhoneConfirmationUseCase passportApi, AppInfo2 appInfo, EnvironmentDataMapper mapper) {
    return new AccountSelector(dispatchers, passportApi, appInfo, mapper);
  }
}
