/*
 * Builds an AutoLoginUseCase from eight injected dependencies. The factory holds one Provider per
 * dependency, and the constructor and create() only store them, so nothing is resolved until get()
 * runs. get() asks each provider for a value and passes the results by position to newInstance,
 * which calls the AutoLoginUseCase constructor. Every get() call therefore constructs a fresh use
 * case.
 */
package com.yandex.passport.internal.autologin;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.badges.BadgesRepository;
import com.yandex.passport.internal.badges.GetBadgesUseCase;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.properties.PassportPropertiesImpl;
import com.yandex.passport.internal.report.reporters.EventReporter;
import com.yandex.passport.internal.storage.PreferenceStorage;
import com.yandex.passport.internal.usecase.FetchClientTokenUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutologinWorkerFactory implements Factory<AutoLoginUseCase> {
  private final Provider<CoroutineDispatchers> coroutineDispatchers;
  
  /**
   * Despite its name, this field supplies the PreferenceStorage, which is the second constructor
   * argument.
   */
  private final Provider<PreferenceStorage> passportStorage;
  
  private final Provider<PassportPropertiesImpl> passportProperties;
  
  private final Provider<EventReporter> eventReporter;
  
  /**
   * Supplies an AccountsRetriever. The field name says repository, but the type is a retriever.
   */
  private final Provider<AccountsRetriever> accountsRepository;
  
  private final Provider<BadgesRepository> badgeRepository;
  
  /**
   * Supplies the GetBadgesUseCase, which is the seventh AutoLoginUseCase argument, not a
   * dispatcher.
   */
  private final Provider<GetBadgesUseCase> badgeDispatcher;
  
  /**
   * Supplies the FetchClientTokenUseCase, which is the last constructor argument.
   */
  private final Provider<FetchClientTokenUseCase> useCase;
  
  public AutologinWorkerFactory(Provider<CoroutineDispatchers> coroutineDispatchers, Provider<PreferenceStorage> passportStorage, Provider<PassportPropertiesImpl> passportProperties, Provider<EventReporter> eventReporter, Provider<AccountsRetriever> accountsRepository, Provider<BadgesRepository> badgeRepository, Provider<GetBadgesUseCase> badgeDispatcher, Provider<FetchClientTokenUseCase> useCase) {
    this.coroutineDispatchers = coroutineDispatchers;
    this.passportStorage = passportStorage;
    this.passportProperties = passportProperties;
    this.eventReporter = eventReporter;
    this.accountsRepository = accountsRepository;
    this.badgeRepository = badgeRepository;
    this.badgeDispatcher = badgeDispatcher;
    this.useCase = useCase;
  }
  
  public static AutologinWorkerFactory create(Provider<CoroutineDispatchers> coroutineDispatchers, Provider<PreferenceStorage> passportStorage, Provider<PassportPropertiesImpl> passportProperties, Provider<EventReporter> eventReporter, Provider<AccountsRetriever> accountsRepository, Provider<BadgesRepository> badgeRepository, Provider<GetBadgesUseCase> badgeDispatcher, Provider<FetchClientTokenUseCase> useCase) {
    return new AutologinWorkerFactory(coroutineDispatchers, passportStorage, passportProperties, eventReporter, accountsRepository, badgeRepository, badgeDispatcher, useCase);
  }
  
  /**
   * Builds the use case from values that are already resolved, without using the providers.
   * Argument order must match the AutoLoginUseCase constructor exactly, because everything is
   * passed by position.
   */
  public static AutoLoginUseCase newInstance(CoroutineDispatchers coroutineDispatchers, PreferenceStorage preferenceStorage, PassportPropertiesImpl passportProperties, EventReporter eventReporter, AccountsRetriever accountsRetriever, BadgesRepository badgesRepository, GetBadgesUseCase getBadgesUseCase, FetchClientTokenUseCase fetchClientTokenUseCase) {
    return new AutoLoginUseCase(coroutineDispatchers, preferenceStorage, passportProperties, eventReporter, accountsRetriever, badgesRepository, getBadgesUseCase, fetchClientTokenUseCase);
  }
  
  @Override
  public AutoLoginUseCase get() {
    // The providers are read in field order. They are resolved again on each call, so whatever
    // they return at that moment goes into the new instance.
    return newInstance(this.coroutineDispatchers.get(), this.passportStorage.get(), this.passportProperties.get(), this.eventReporter.get(), this.accountsRepository.get(), this.badgeRepository.get(), this.badgeDispatcher.get(), this.useCase.get());
  }
}
