/*
 * Dagger factory that builds an AudioCardStoreLocal around an AudioCardDao taken from its single
 * provider. create only wraps the provider, get() resolves it and delegates to newInstance, which
 * calls the constructor.
 */
package com.lanvivan.core.data.local.store;

import dao.AudioCardDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AudioCardStoreLocal_Factory implements Factory<AudioCardStoreLocal> {
  private final Provider<AudioCardDao> audioCardDaoProvider;

  public AudioCardStoreLocal_Factory(Provider<AudioCardDao> audioCardDaoProvider) {
    this.audioCardDaoProvider = audioCardDaoProvider;
  }

  @Override
  public AudioCardStoreLocal get() {
    return newInstance(audioCardDaoProvider.get());
  }

  public static AudioCardStoreLocal_Factory create(Provider<AudioCardDao> audioCardDaoProvider) {
    return new AudioCardStoreLocal_Factory(audioCardDaoProvider);
  }

  public static AudioCardStoreLocal newInstance(AudioCardDao audioCardDao) {
    return new AudioCardStoreLocal(audioCardDao);
  }
}
