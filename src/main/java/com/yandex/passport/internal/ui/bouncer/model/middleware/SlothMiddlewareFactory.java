/*
 * Dagger factory for SlothMiddleware, which takes a SlothClient and a BouncerEvents. Each get
 * resolves both providers and builds a new middleware; newInstance does the same from ready
 * objects.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.ui.bouncer.model.BouncerEvents;
import com.yandex.passport.internal.ui.bouncer.model.sloth.SlothClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SlothMiddlewareFactory implements Factory<SlothMiddleware> {
  private final Provider<SlothClient> slothProvider;

  /**
   * Supplies the BouncerEvents passed as the second constructor argument.
   */
  private final Provider<BouncerEvents> stateProvider;

  public SlothMiddlewareFactory(Provider<SlothClient> slothProvider,
      Provider<BouncerEvents> stateProvider) {
    this.slothProvider = slothProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public SlothMiddleware get() {
    // The SlothClient is resolved before the BouncerEvents.
    return newInstance(slothProvider.get(), stateProvider.get());
  }

  public static SlothMiddlewareFactory create(Provider<SlothClient> slothProvider,
      Provider<BouncerEvents> stateProvider) {
    return new SlothMiddlewareFactory(slothProvider, stateProvider);
  }

  public static SlothMiddleware newInstance(SlothClient sloth, BouncerEvents source) {
    return new SlothMiddleware(sloth, source);
  }
}
