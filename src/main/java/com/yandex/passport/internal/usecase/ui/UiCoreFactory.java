/*
 * Wires CoreHolder objects from seven providers: get() resolves each one once, in field order, and
 * newInstance() forwards the values to the CoreHolder constructor. create() is the static entry
 * for building the factory from providers, and newInstance() can be called directly with resolved
 * values. The token request here is a GetMasterTokenByMemberTokenRequest. The mapper comes before
 * the credentials repository and the event reporter, so the order differs from
 * ProcessAuthorizationFactory.
 */
package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.GetMasterTokenByMemberTokenRequest;
import com.yandex.passport.internal.credentials.ClientCredentialsRepository;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.report.reporters.AccountEventReporter;
import com.yandex.passport.internal.usecase.SaveLocationIdUseCase;
import com.yandex.passport.internal.usecase.SaveModernAccountUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UiCoreFactory implements Factory<CoreHolder> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<SaveLocationIdUseCase> useCaseProvider;

  private final Provider<SaveModernAccountUseCase> useCaseProvider2;

  private final Provider<GetMasterTokenByMemberTokenRequest> useCaseProvider3;

  /**
   * Here useCaseProvider4 holds the EnvironmentDataMapper, while in ProcessAuthorizationFactory
   * the same field name holds an AccountEventReporter. Check the generic type before copying
   * wiring between factories.
   */
  private final Provider<EnvironmentDataMapper> useCaseProvider4;

  private final Provider<ClientCredentialsRepository> useCaseProvider5;

  private final Provider<AccountEventReporter> useCaseProvider6;

  public UiCoreFactory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<SaveLocationIdUseCase> useCaseProvider,
      Provider<SaveModernAccountUseCase> useCaseProvider2,
      Provider<GetMasterTokenByMemberTokenRequest> useCaseProvider3,
      Provider<EnvironmentDataMapper> useCaseProvider4,
      Provider<ClientCredentialsRepository> useCaseProvider5,
      Provider<AccountEventReporter> useCaseProvider6) {
    this.dispatchersProvider = dispatchersProvider;
    this.useCaseProvider = useCaseProvider;
    this.useCaseProvider2 = useCaseProvider2;
    this.useCaseProvider3 = useCaseProvider3;
    this.useCaseProvider4 = useCaseProvider4;
    this.useCaseProvider5 = useCaseProvider5;
    this.useCaseProvider6 = useCaseProvider6;
  }

  @Override
  public CoreHolder get() {
    // Resolves all seven providers on each call. If any of them throws, the remaining ones are
    // skipped and no CoreHolder is created.
    return newInstance(dispatchersProvider.get(), useCaseProvider.get(), useCaseProvider2.get(), useCaseProvider3.get(), useCaseProvider4.get(), useCaseProvider5.get(), useCaseProvider6.get());
  }

  public static UiCoreFactory create(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<SaveLocationIdUseCase> useCaseProvider,
      Provider<SaveModernAccountUseCase> useCaseProvider2,
      Provider<GetMasterTokenByMemberTokenRequest> useCaseProvider3,
      Provider<EnvironmentDataMapper> useCaseProvider4,
      Provider<ClientCredentialsRepository> useCaseProvider5,
      Provider<AccountEventReporter> useCaseProvider6) {
    return new UiCoreFactory(dispatchersProvider, useCaseProvider, useCaseProvider2, useCaseProvider3, useCaseProvider4, useCaseProvider5, useCaseProvider6);
  }

  /**
   * The order is dispatchers, the two save use cases, the member-token request, the mapper, the
   * credentials and the reporter, matching the CoreHolder constructor.
   */
  public static CoreHolder newInstance(CoroutineDispatchers dispatchers,
      SaveLocationIdUseCase useCase, SaveModernAccountUseCase useCase2,
      GetMasterTokenByMemberTokenRequest useCase3, EnvironmentDataMapper useCase4,
      ClientCredentialsRepository useCase5, AccountEventReporter useCase6) {
    return new CoreHolder(dispatchers, useCase, useCase2, useCase3, useCase4, useCase5, useCase6);
  }
}
