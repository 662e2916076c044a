/*
 * Dagger factory that builds a ReportingPerformer from a SlothReporter and a SlothEventBus. create
 * stores the two providers, get resolves both and returns a fresh performer per call, and
 * newInstance builds one directly from values the caller supplies.
 */
package com.yandex.passport.sloth.command.performers;

import com.yandex.passport.sloth.SlothEventBus;
import com.yandex.passport.sloth.SlothReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StorePerformerFactory implements Factory<ReportingPerformer> {
  private final Provider<SlothReporter> storeProvider;

  private final Provider<SlothEventBus> environmentProvider;

  public StorePerformerFactory(Provider<SlothReporter> storeProvider,
      Provider<SlothEventBus> environmentProvider) {
    this.storeProvider = storeProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public ReportingPerformer get() {
    // Reporter first, bus second, following the ReportingPerformer constructor; this is the
    // reverse of the order StoreEnvPerformerFactory uses.
    return newInstance(storeProvider.get(), environmentProvider.get());
  }

  public static StorePerformerFactory create(Provider<SlothReporter> storeProvider,
      Provider<SlothEventBus> environmentProvider) {
    return new StorePerformerFactory(storeProvider, environmentProvider);
  }

  public static ReportingPerformer newInstance(SlothReporter store, SlothEventBus environment) {
    return new ReportingPerformer(store, environment);
  }
}
