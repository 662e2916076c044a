/*
 * Dagger factory that builds a BookStoreLocal from five dependencies: a ListeningDao, a BookDao,
 * an ItemSource, an EncryptedFileManager and a TransactionRunner. bookDaoProvider holds the
 * ListeningDao provider, serialCompositeDaoProvider the BookDao one and bookCompositeDaoProvider
 * the ItemSource one, and their positions in the constructor call fix which value each parameter
 * receives. get() resolves all five and delegates to newInstance, which passes them to the
 * constructor in that same order.
 */
package com.lanvivan.core.data.local.store;

import app.composite.BookDao;
import quote.dao.ItemSource;
import quote.dao.ListeningDao;
import transaction.TransactionRunner;

import app.nullsafety.EncryptedFileManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Both metadata annotations are empty: no scope and no qualifier are recorded for this binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BookStoreLocal_Factory implements Factory<BookStoreLocal> {
  private final Provider<ListeningDao> bookDaoProvider;

  private final Provider<BookDao> serialCompositeDaoProvider;

  private final Provider<ItemSource> bookCompositeDaoProvider;

  private final Provider<EncryptedFileManager> encryptionManagerProvider;

  private final Provider<TransactionRunner> transactionRunnerProvider;

  public BookStoreLocal_Factory(Provider<ListeningDao> bookDaoProvider,
      Provider<BookDao> serialCompositeDaoProvider,
      Provider<ItemSource> bookCompositeDaoProvider,
      Provider<EncryptedFileManager> encryptionManagerProvider,
      Provider<TransactionRunner> transactionRunnerProvider) {
    this.bookDaoProvider = bookDaoProvider;
    this.serialCompositeDaoProvider = serialCompositeDaoProvider;
    this.bookCompositeDaoProvider = bookCompositeDaoProvider;
    this.encryptionManagerProvider = encryptionManagerProvider;
    this.transactionRunnerProvider = transactionRunnerProvider;
  }

  @Override
  public BookStoreLocal get() {
    return newInstance(bookDaoProvider.get(), serialCompositeDaoProvider.get(), bookCompositeDaoProvider.get(), encryptionManagerProvider.get(), transactionRunnerProvider.get());
  }

  public static BookStoreLocal_Factory create(Provider<ListeningDao> bookDaoProvider,
      Provider<BookDao> serialCompositeDaoProvider,
      Provider<ItemSource> bookCompositeDaoProvider,
      Provider<EncryptedFileManager> encryptionManagerProvider,
      Provider<TransactionRunner> transactionRunnerProvider) {
    return new BookStoreLocal_Factory(bookDaoProvider, serialCompositeDaoProvider, bookCompositeDaoProvider, encryptionManagerProvider, transactionRunnerProvider);
  }

  public static BookStoreLocal newInstance(ListeningDao bookDao, BookDao serialCompositeDao,
      ItemSource bookCompositeDao, EncryptedFileManager encryptionManager,
      TransactionRunner transactionRunner) {
    return new BookStoreLocal(bookDao, serialCompositeDao, bookCompositeDao, encryptionManager, transactionRunner);
  }
}
