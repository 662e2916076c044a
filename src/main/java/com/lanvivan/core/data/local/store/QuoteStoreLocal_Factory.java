/*
 * Dagger factory that builds a QuoteStoreLocal around a QuoteDao. get() resolves the provider and
 * passes the DAO to newInstance, which calls the constructor, so both construction paths share one
 * call site.
 */
package com.lanvivan.core.data.local.store;

import dao.QuoteDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class QuoteStoreLocal_Factory implements Factory<QuoteStoreLocal> {
  private final Provider<QuoteDao> quoteDaoProvider;

  public QuoteStoreLocal_Factory(Provider<QuoteDao> quoteDaoProvider) {
    this.quoteDaoProvider = quoteDaoProvider;
  }

  @Override
  public QuoteStoreLocal get() {
    return newInstance(quoteDaoProvider.get());
  }

  public static QuoteStoreLocal_Factory create(Provider<QuoteDao> quoteDaoProvider) {
    return new QuoteStoreLocal_Factory(quoteDaoProvider);
  }

  public static QuoteStoreLocal newInstance(QuoteDao quoteDao) {
    return new QuoteStoreLocal(quoteDao);
  }
}
