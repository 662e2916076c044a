/*
 * Dagger factory that wraps a SlothEventBus provider and turns it into a SamlSsoUrlPerformer. Each
 * get fetches the bus afresh and builds a new performer; newInstance does the same construction
 * from a bus the caller supplies.
 */
package com.yandex.passport.sloth.command.performers;

import com.yandex.passport.sloth.SlothEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnvPerformerFactory implements Factory<SamlSsoUrlPerformer> {
  private final Provider<SlothEventBus> environmentProvider;

  public EnvPerformerFactory(Provider<SlothEventBus> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  @Override
  public SamlSsoUrlPerformer get() {
    return newInstance(environmentProvider.get());
  }

  public static EnvPerformerFactory create(Provider<SlothEventBus> environmentProvider) {
    return new EnvPerformerFactory(environmentProvider);
  }

  public static SamlSsoUrlPerformer newInstance(SlothEventBus environment) {
    return new SamlSsoUrlPerformer(environment);
  }
}
