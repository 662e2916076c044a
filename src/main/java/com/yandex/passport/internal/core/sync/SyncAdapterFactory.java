/*
 * Dagger factory that builds a SyncAdapter from an Android Context and an AccountRow2. Each get
 * call pulls both values from their providers and passes them through newInstance to the
 * constructor. create wraps the providers, and newInstance builds directly from ready values. No
 * adapter is cached here.
 */
package com.yandex.passport.internal.core.sync;

import android.content.Context;

import com.yandex.passport.internal.core.accounts.AccountRow2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncAdapterFactory implements Factory<SyncAdapter> {
  private final Provider<Context> contextProvider;

  /**
   * Named as an accounts manager but typed and passed as AccountRow2.
   */
  private final Provider<AccountRow2> accountsManagerProvider;

  public SyncAdapterFactory(Provider<Context> contextProvider,
      Provider<AccountRow2> accountsManagerProvider) {
    this.contextProvider = contextProvider;
    this.accountsManagerProvider = accountsManagerProvider;
  }

  @Override
  public SyncAdapter get() {
    // The context goes first and the AccountRow2 second, matching the SyncAdapter constructor.
    return newInstance(contextProvider.get(), accountsManagerProvider.get());
  }

  public static SyncAdapterFactory create(Provider<Context> contextProvider,
      Provider<AccountRow2> accountsManagerProvider) {
    return new SyncAdapterFactory(contextProvider, accountsManagerProvider);
  }

  public static SyncAdapter newInstance(Context context, AccountRow2 accountsManager) {
    return new SyncAdapter(context, accountsManager);
  }
}
