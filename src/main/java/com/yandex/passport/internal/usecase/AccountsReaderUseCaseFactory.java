/*
 * Dagger factory that wraps one raw provider of a MemberAccountRepository and, on each get, casts
 * its value and constructs a new FilterAccountsUseCase around it through newInstance.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.internal.core.accounts.MemberAccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountsReaderUseCaseFactory implements Factory {
  private final Provider accountsReaderProvider;

  public AccountsReaderUseCaseFactory(Provider accountsReaderProvider) {
    this.accountsReaderProvider = accountsReaderProvider;
  }

  @Override
  public FilterAccountsUseCase get() {
    // A provider of any other type fails this cast with ClassCastException.
    return newInstance((MemberAccountRepository) accountsReaderProvider.get());
  }

  public static AccountsReaderUseCaseFactory create(Provider accountsReaderProvider) {
    return new AccountsReaderUseCaseFactory(accountsReaderProvider);
  }

  public static FilterAccountsUseCase newInstance(
      MemberAccountRepository accountsReader) {
    return new FilterAccountsUseCase(accountsReader);
  }
}
