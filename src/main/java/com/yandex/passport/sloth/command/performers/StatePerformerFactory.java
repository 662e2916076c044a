/*
 * Dagger factory that wraps a SlothEventBus provider and produces a PairEventPerformer. Each get
 * fetches the bus and returns a newly constructed performer; newInstance does the same
 * construction from a bus passed in.
 */
package com.yandex.passport.sloth.command.performers;

import com.yandex.passport.sloth.SlothEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatePerformerFactory implements Factory<PairEventPerformer> {
  private final Provider<SlothEventBus> environmentProvider;

  public StatePerformerFactory(Provider<SlothEventBus> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  @Override
  public PairEventPerformer get() {
    return newInstance(environmentProvider.get());
  }

  public static StatePerformerFactory create(Provider<SlothEventBus> environmentProvider) {
    return new StatePerformerFactory(environmentProvider);
  }

  public static PairEventPerformer newInstance(SlothEventBus environment) {
    return new PairEventPerformer(environment);
  }
}
