/*
 * Dagger factory that builds an SmsRetriever from an Android Context and a PreferenceStorage. get
 * reads both providers on each call and passes them to newInstance in that order; the factory
 * caches nothing, so every get yields a new SmsRetriever.
 */
package com.yandex.passport.internal.smsretriever;

import android.content.Context;

import com.yandex.passport.internal.storage.PreferenceStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmsRetrieverFactory implements Factory<SmsRetriever> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferenceStorage> storageProvider;

  public SmsRetrieverFactory(Provider<Context> contextProvider,
      Provider<PreferenceStorage> storageProvider) {
    this.contextProvider = contextProvider;
    this.storageProvider = storageProvider;
  }

  public static SmsRetrieverFactory create(Provider<Context> contextProvider,
      Provider<PreferenceStorage> storageProvider) {
    return new SmsRetrieverFactory(contextProvider, storageProvider);
  }

  public static SmsRetriever newInstance(Context context, PreferenceStorage storage) {
    return new SmsRetriever(context, storage);
  }

  @Override
  public SmsRetriever get() {
    return newInstance(contextProvider.get(), storageProvider.get());
  }
}
