/*
 * Dagger factory that builds an AudiobookStoreLocal from an AudiobookDao, a TransactionRunner and
 * an AudiobookCompositeDao. Providers are held unresolved until get(), which fetches each one and
 * hands the values to newInstance; newInstance can also be used on its own with already-built
 * dependencies. The parameter order is the same in the constructor, create and newInstance, so
 * reordering one of them means changing all three.
 */
package com.lanvivan.core.data.local.store;

import dao.AudiobookCompositeDao;
import dao.AudiobookDao;
import transaction.TransactionRunner;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AudiobookStoreLocal_Factory implements Factory<AudiobookStoreLocal> {
  private final Provider<AudiobookDao> audiobookDaoProvider;

  private final Provider<TransactionRunner> transactionRunnerProvider;

  private final Provider<AudiobookCompositeDao> audiobookCompositeDaoProvider;

  public AudiobookStoreLocal_Factory(Provider<AudiobookDao> audiobookDaoProvider,
      Provider<TransactionRunner> transactionRunnerProvider,
      Provider<AudiobookCompositeDao> audiobookCompositeDaoProvider) {
    this.audiobookDaoProvider = audiobookDaoProvider;
    this.transactionRunnerProvider = transactionRunnerProvider;
    this.audiobookCompositeDaoProvider = audiobookCompositeDaoProvider;
  }

  @Override
  public AudiobookStoreLocal get() {
    return newInstance(audiobookDaoProvider.get(), transactionRunnerProvider.get(), audiobookCompositeDaoProvider.get());
  }

  public static AudiobookStoreLocal_Factory create(Provider<AudiobookDao> audiobookDaoProvider,
      Provider<TransactionRunner> transactionRunnerProvider,
      Provider<AudiobookCompositeDao> audiobookCompositeDaoProvider) {
    return new AudiobookStoreLocal_Factory(audiobookDaoProvider, transactionRunnerProvider, audiobookCompositeDaoProvider);
  }

  public static AudiobookStoreLocal newInstance(AudiobookDao audiobookDao,
      TransactionRunner transactionRunner, AudiobookCompositeDao audiobookCompositeDao) {
    return new AudiobookStoreLocal(audiobookDao, transactionRunner, audiobookCompositeDao);
  }
}
