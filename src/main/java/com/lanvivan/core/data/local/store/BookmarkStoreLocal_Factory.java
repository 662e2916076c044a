/*
 * Dagger factory that builds a BookmarkStoreLocal around a ReadingDao held in bookmarkDaoProvider.
 * get() resolves the provider and passes the value to newInstance, which calls the constructor.
 */
package com.lanvivan.core.data.local.store;

import quote.dao.ReadingDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty scope metadata records no scope, so nothing at this level limits the store to one
 * instance; every get() returns a new one.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BookmarkStoreLocal_Factory implements Factory<BookmarkStoreLocal> {
  private final Provider<ReadingDao> bookmarkDaoProvider;

  public BookmarkStoreLocal_Factory(Provider<ReadingDao> bookmarkDaoProvider) {
    this.bookmarkDaoProvider = bookmarkDaoProvider;
  }

  @Override
  public BookmarkStoreLocal get() {
    return newInstance(bookmarkDaoProvider.get());
  }

  public static BookmarkStoreLocal_Factory create(Provider<ReadingDao> bookmarkDaoProvider) {
    return new BookmarkStoreLocal_Factory(bookmarkDaoProvider);
  }

  public static BookmarkStoreLocal newInstance(ReadingDao bookmarkDao) {
    return new BookmarkStoreLocal(bookmarkDao);
  }
}
