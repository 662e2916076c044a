/*
 * Dagger factory that builds a ComicbookStoreLocal from a MigrationDao, a ComicCardQueries and a
 * TransactionRunner. The field comicbookDaoProvider holds the MigrationDao provider and
 * comicbookCompositeDaoProvider holds the ComicCardQueries one; their positions in the constructor
 * call decide which value each constructor parameter receives. get() resolves all three and
 * delegates to newInstance.
 */
package com.lanvivan.core.data.local.store;

import quote.dao.ComicCardQueries;
import quote.dao.MigrationDao;
import transaction.TransactionRunner;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Scope metadata names Singleton while qualifier metadata is empty, so none of the three inputs is
 * qualified.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ComicbookStoreLocal_Factory implements Factory<ComicbookStoreLocal> {
  private final Provider<MigrationDao> comicbookDaoProvider;

  private final Provider<ComicCardQueries> comicbookCompositeDaoProvider;

  private final Provider<TransactionRunner> transactionRunnerProvider;

  public ComicbookStoreLocal_Factory(Provider<MigrationDao> comicbookDaoProvider,
      Provider<ComicCardQueries> comicbookCompositeDaoProvider,
      Provider<TransactionRunner> transactionRunnerProvider) {
    this.comicbookDaoProvider = comicbookDaoProvider;
    this.comicbookCompositeDaoProvider = comicbookCompositeDaoProvider;
    this.transactionRunnerProvider = transactionRunnerProvider;
  }

  @Override
  public ComicbookStoreLocal get() {
    return newInstance(comicbookDaoProvider.get(), comicbookCompositeDaoProvider.get(), transactionRunnerProvider.get());
  }

  public static ComicbookStoreLocal_Factory create(Provider<MigrationDao> comicbookDaoProvider,
      Provider<ComicCardQueries> comicbookCompositeDaoProvider,
      Provider<TransactionRunner> transactionRunnerProvider) {
    return new ComicbookStoreLocal_Factory(comicbookDaoProvider, comicbookCompositeDaoProvider, transactionRunnerProvider);
  }

  public static ComicbookStoreLocal newInstance(MigrationDao comicbookDao,
      ComicCardQueries comicbookCompositeDao, TransactionRunner transactionRunner) {
    return new ComicbookStoreLocal(comicbookDao, comicbookCompositeDao, transactionRunner);
  }
}
