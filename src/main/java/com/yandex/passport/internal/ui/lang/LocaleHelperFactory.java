/*
 * Dagger factory that builds a LanguageSource from a Context and a JsonFieldHelper. get() takes a
 * value from both providers on each call and passes them to newInstance, so nothing is cached
 * here. create only stores the providers, and newInstance can be called directly when both values
 * are already at hand.
 */
package com.yandex.passport.internal.ui.lang;

import android.content.Context;

import com.yandex.passport.internal.helper.JsonFieldHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocaleHelperFactory implements Factory<LanguageSource> {
  private final Provider<Context> contextProvider;

  private final Provider<com.yandex.passport.internal.helper.JsonFieldHelper> helperProvider;

  public LocaleHelperFactory(Provider<Context> contextProvider, Provider<com.yandex.passport.internal.helper.JsonFieldHelper> helperProvider) {
    this.contextProvider = contextProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public LanguageSource get() {
    // Each call produces a new LanguageSource.
    return newInstance(contextProvider.get(), helperProvider.get());
  }

  public static LocaleHelperFactory create(Provider<Context> contextProvider,
      Provider<com.yandex.passport.internal.helper.JsonFieldHelper> helperProvider) {
    return new LocaleHelperFactory(contextProvider, helperProvider);
  }

  public static LanguageSource newInstance(Context context,
      com.yandex.passport.internal.helper.JsonFieldHelper helper) {
    return new LanguageSource(context, helper);
  }
}
