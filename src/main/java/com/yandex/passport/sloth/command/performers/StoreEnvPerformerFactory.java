/*
 * Dagger factory that builds a StoreEnvPerformer from a SlothEventBus and a SlothReporter. get
 * resolves both providers and constructs a new performer each time, while newInstance serves
 * callers that already hold the bus and the reporter.
 */
package com.yandex.passport.sloth.command.performers;

import com.yandex.passport.sloth.SlothEventBus;
import com.yandex.passport.sloth.SlothReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreEnvPerformerFactory implements Factory<StoreEnvPerformer> {
  private final Provider<SlothEventBus> environmentProvider;

  private final Provider<SlothReporter> storeProvider;

  public StoreEnvPerformerFactory(Provider<SlothEventBus> environmentProvider,
      Provider<SlothReporter> storeProvider) {
    this.environmentProvider = environmentProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public StoreEnvPerformer get() {
    // Bus first, reporter second, matching the StoreEnvPerformer constructor;
    // StorePerformerFactory passes these two types in the reverse order for its own performer.
    return newInstance(environmentProvider.get(), storeProvider.get());
  }

  public static StoreEnvPerformerFactory create(Provider<SlothEventBus> environmentProvider,
      Provider<SlothReporter> storeProvider) {
    return new StoreEnvPerformerFactory(environmentProvider, storeProvider);
  }

  public static StoreEnvPerformer newInstance(SlothEventBus environment, SlothReporter store) {
    return new StoreEnvPerformer(environment, store);
  }
}
