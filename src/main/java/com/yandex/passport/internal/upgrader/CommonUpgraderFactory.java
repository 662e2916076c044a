/*
 * Dagger factory that builds a CommonUpgrader from an AccountsUpdater2 and a CommonConfig, read
 * from two raw providers on each get and cast to those types before reaching newInstance.
 */
package com.yandex.passport.internal.upgrader;

import com.yandex.passport.common.CommonConfig;
import com.yandex.passport.internal.core.accounts.AccountsUpdater2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonUpgraderFactory implements Factory {
  /**
   * Yields the AccountsUpdater2 that is passed first to the constructor.
   */
  private final Provider accountsStorageProvider;

  /**
   * Yields the CommonConfig, passed on as the environment argument.
   */
  private final Provider environmentProvider;

  public CommonUpgraderFactory(Provider accountsStorageProvider,
      Provider environmentProvider) {
    this.accountsStorageProvider = accountsStorageProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public CommonUpgrader get() {
    return newInstance((AccountsUpdater2) accountsStorageProvider.get(), (CommonConfig) environmentProvider.get());
  }

  public static CommonUpgraderFactory create(Provider accountsStorageProvider,
      Provider environmentProvider) {
    return new CommonUpgraderFactory(accountsStorageProvider, environmentProvider);
  }

  public static CommonUpgrader newInstance(AccountsUpdater2 accountsUpdater,
      CommonConfig environment) {
    return new CommonUpgrader(accountsUpdater, environment);
  }
}
