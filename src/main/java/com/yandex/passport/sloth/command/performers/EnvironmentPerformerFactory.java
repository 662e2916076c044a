/*
 * Dagger factory producing ClosePerformer instances. The only dependency is a SlothEventBus: get
 * resolves it through the stored provider on every call, and newInstance builds the performer from
 * a bus passed in directly.
 */
package com.yandex.passport.sloth.command.performers;

import com.yandex.passport.sloth.SlothEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnvironmentPerformerFactory implements Factory<ClosePerformer> {
  private final Provider<SlothEventBus> environmentProvider;

  public EnvironmentPerformerFactory(Provider<SlothEventBus> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  @Override
  public ClosePerformer get() {
    return newInstance(environmentProvider.get());
  }

  public static EnvironmentPerformerFactory create(Provider<SlothEventBus> environmentProvider) {
    return new EnvironmentPerformerFactory(environmentProvider);
  }

  public static ClosePerformer newInstance(SlothEventBus environment) {
    return new ClosePerformer(environment);
  }
}
