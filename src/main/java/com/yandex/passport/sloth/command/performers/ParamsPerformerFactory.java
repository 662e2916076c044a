/*
 * Dagger factory that creates a DismissPerformer from a SlothEventBus. get asks the provider for
 * the bus on every call and builds a new performer; newInstance accepts a bus directly and returns
 * the same kind of object.
 */
package com.yandex.passport.sloth.command.performers;

import com.yandex.passport.sloth.SlothEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParamsPerformerFactory implements Factory<DismissPerformer> {
  private final Provider<SlothEventBus> environmentProvider;

  public ParamsPerformerFactory(Provider<SlothEventBus> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  @Override
  public DismissPerformer get() {
    return newInstance(environmentProvider.get());
  }

  public static ParamsPerformerFactory create(Provider<SlothEventBus> environmentProvider) {
    return new ParamsPerformerFactory(environmentProvider);
  }

  public static DismissPerformer newInstance(SlothEventBus environment) {
    return new DismissPerformer(environment);
  }
}
