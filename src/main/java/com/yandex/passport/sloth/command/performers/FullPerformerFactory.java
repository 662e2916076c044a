/*
 * Dagger factory that assembles a ReportResultPerformer from four parts: SlothParams, a
 * SlothEventBus, a SlothReporter and a SlothRegistrationTypeResolver. create keeps one provider
 * per part, and get resolves all four and forwards them to newInstance, which calls the
 * constructor. Each get builds a new performer; the parts it receives are whatever the providers
 * return at that moment.
 */
package com.yandex.passport.sloth.command.performers;

import com.yandex.passport.sloth.SlothEventBus;
import com.yandex.passport.sloth.SlothRegistrationTypeResolver;
import com.yandex.passport.sloth.SlothReporter;
import com.yandex.passport.sloth.data.SlothParams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FullPerformerFactory implements Factory<ReportResultPerformer> {
  private final Provider<SlothParams> paramsProvider;

  private final Provider<SlothEventBus> environmentProvider;

  private final Provider<SlothReporter> storeProvider;

  private final Provider<SlothRegistrationTypeResolver> helperProvider;

  public FullPerformerFactory(Provider<SlothParams> paramsProvider,
      Provider<SlothEventBus> environmentProvider, Provider<SlothReporter> storeProvider,
      Provider<SlothRegistrationTypeResolver> helperProvider) {
    this.paramsProvider = paramsProvider;
    this.environmentProvider = environmentProvider;
    this.storeProvider = storeProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public ReportResultPerformer get() {
    // Resolves the providers in the order params, bus, reporter, resolver, which is the exact
    // order the constructor expects; swapping two arguments of the same kind would not compile,
    // but the order here must still track the constructor.
    return newInstance(paramsProvider.get(), environmentProvider.get(), storeProvider.get(),
        helperProvider.get());
  }

  public static FullPerformerFactory create(Provider<SlothParams> paramsProvider,
      Provider<SlothEventBus> environmentProvider, Provider<SlothReporter> storeProvider,
      Provider<SlothRegistrationTypeResolver> helperProvider) {
    return new FullPerformerFactory(paramsProvider, environmentProvider, storeProvider, helperProvider);
  }

  /**
   * Takes already resolved parts, for callers outside the provider graph, and performs no checks
   * before constructing the performer.
   */
  public static ReportResultPerformer newInstance(SlothParams params, SlothEventBus environment,
      SlothReporter store, SlothRegistrationTypeResolver helper) {
    return new ReportResultPerformer(params, environment, store, helper);
  }
}
