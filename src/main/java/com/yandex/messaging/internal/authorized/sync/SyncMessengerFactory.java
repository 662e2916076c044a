/*
 * Builds SyncStatsReporter from an AppMetricaReporter and a storage transaction dependency
 * deferred behind Lazy. get() resolves the reporter at once, wraps the raw transaction provider in
 * DoubleCheck.lazy, and returns a new reporter on each call.
 */
package com.yandex.messaging.internal.authorized.sync;

import com.yandex.messaging.AppMetricaReporter;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncMessengerFactory implements Factory<SyncStatsReporter> {
  private final Provider<AppMetricaReporter> messengerProvider;

  private final Provider storageTransactionProvider;

  private SyncMessengerFactory(Provider<AppMetricaReporter> messengerProvider,
      Provider storageTransactionProvider) {
    this.messengerProvider = messengerProvider;
    this.storageTransactionProvider = storageTransactionProvider;
  }

  public static SyncMessengerFactory create(Provider<AppMetricaReporter> messengerProvider,
      Provider storageTransactionProvider) {
    return new SyncMessengerFactory(messengerProvider, storageTransactionProvider);
  }

  public static SyncStatsReporter newInstance(AppMetricaReporter messenger,
      Lazy storageTransaction) {
    return new SyncStatsReporter(messenger, storageTransaction);
  }

  @Override
  public SyncStatsReporter get() {
    // The transaction provider is called at most once, when SyncStatsReporter first reads its
    // Lazy, and not at all if it never does.
    return newInstance(messengerProvider.get(), DoubleCheck.lazy(storageTransactionProvider));
  }
}
