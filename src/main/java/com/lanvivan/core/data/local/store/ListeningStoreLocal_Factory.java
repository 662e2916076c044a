/*
 * Dagger factory that builds a ListeningStoreLocal around a ListeningDaoBase from its single
 * provider. get() resolves the provider and hands the value to newInstance, which calls the
 * constructor; create only wraps the provider for later use.
 */
package com.lanvivan.core.data.local.store;

import quote.dao.ListeningDaoBase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ListeningStoreLocal_Factory implements Factory<ListeningStoreLocal> {
  private final Provider<ListeningDaoBase> listeningDaoProvider;

  public ListeningStoreLocal_Factory(Provider<ListeningDaoBase> listeningDaoProvider) {
    this.listeningDaoProvider = listeningDaoProvider;
  }

  @Override
  public ListeningStoreLocal get() {
    return newInstance(listeningDaoProvider.get());
  }

  public static ListeningStoreLocal_Factory create(Provider<ListeningDaoBase> listeningDaoProvider) {
    return new ListeningStoreLocal_Factory(listeningDaoProvider);
  }

  public static ListeningStoreLocal newInstance(ListeningDaoBase listeningDao) {
    return new ListeningStoreLocal(listeningDao);
  }
}
