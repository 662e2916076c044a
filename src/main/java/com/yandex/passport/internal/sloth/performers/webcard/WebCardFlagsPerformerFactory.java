/*
 * Dagger factory that builds a WebCardPopupSizePerformer from the web-card events object and an
 * ExperimentAwareFlagResolver. Each get asks both providers afresh, in that order, and passes the
 * results positionally to newInstance, whose argument order follows the performer's constructor.
 */
package com.yandex.passport.internal.sloth.performers.webcard;

import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebCardFlagsPerformerFactory implements Factory<WebCardPopupSizePerformer> {
  private final Provider<WebCardEvents> performerProvider;

  private final Provider<ExperimentAwareFlagResolver> flagsProvider;

  public WebCardFlagsPerformerFactory(Provider<WebCardEvents> performerProvider,
      Provider<ExperimentAwareFlagResolver> flagsProvider) {
    this.performerProvider = performerProvider;
    this.flagsProvider = flagsProvider;
  }

  public static WebCardFlagsPerformerFactory create(Provider<WebCardEvents> performerProvider,
      Provider<ExperimentAwareFlagResolver> flagsProvider) {
    return new WebCardFlagsPerformerFactory(performerProvider, flagsProvider);
  }

  public static WebCardPopupSizePerformer newInstance(WebCardEvents performer,
      ExperimentAwareFlagResolver experimentApi) {
    return new WebCardPopupSizePerformer(performer, experimentApi);
  }

  @Override
  public WebCardPopupSizePerformer get() {
    // No instance is cached here, so every call yields a new performer; any reuse of the events or
    // the resolver comes from how their providers are scoped.
    return newInstance(performerProvider.get(), flagsProvider.get());
  }
}
