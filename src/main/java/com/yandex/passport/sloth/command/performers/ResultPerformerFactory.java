/*
 * Dagger factory that yields a CancelPerformer built on a SlothEventBus. Every get resolves the
 * bus through the provider and constructs a fresh performer, and newInstance offers the same
 * construction without a provider.
 */
package com.yandex.passport.sloth.command.performers;

import com.yandex.passport.sloth.SlothEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResultPerformerFactory implements Factory<CancelPerformer> {
  private final Provider<SlothEventBus> environmentProvider;

  public ResultPerformerFactory(Provider<SlothEventBus> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  @Override
  public CancelPerformer get() {
    return newInstance(environmentProvider.get());
  }

  public static ResultPerformerFactory create(Provider<SlothEventBus> environmentProvider) {
    return new ResultPerformerFactory(environmentProvider);
  }

  public static CancelPerformer newInstance(SlothEventBus environment) {
    return new CancelPerformer(environment);
  }
}
