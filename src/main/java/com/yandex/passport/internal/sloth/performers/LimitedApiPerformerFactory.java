/*
 * Builds a new LimitedApiPerformer from a LimitedApi on each get() call, or directly through
 * newInstance when the caller already holds the api.
 */
package com.yandex.passport.internal.sloth.performers;

import com.yandex.passport.api.limited.LimitedApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LimitedApiPerformerFactory implements Factory<LimitedApiPerformer> {
  private final Provider<LimitedApi> apiProvider;

  public LimitedApiPerformerFactory(Provider<LimitedApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static LimitedApiPerformerFactory create(Provider<LimitedApi> apiProvider) {
    return new LimitedApiPerformerFactory(apiProvider);
  }

  public static LimitedApiPerformer newInstance(LimitedApi apiProvider) {
    return new LimitedApiPerformer(apiProvider);
  }

  @Override
  public LimitedApiPerformer get() {
    // The provided api is handed to a helper and then to the performer.
    LimitedApi api = apiProvider.get();
    androidx.appcompat.app.v.a(api);
    // Both statements use the one api resolved above, so the provider is queried once per call and
    // the performer receives the exact object passed to the preceding call.
    return newInstance(api);
  }
}
