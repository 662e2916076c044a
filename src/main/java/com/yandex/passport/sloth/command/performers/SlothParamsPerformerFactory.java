/*
 * Dagger factory that builds a UidPerformer from a SlothEventBus and SlothParams. create keeps
 * both providers, get resolves them and constructs a new performer on each call, and newInstance
 * takes both values directly when no provider is involved.
 */
package com.yandex.passport.sloth.command.performers;

import com.yandex.passport.sloth.SlothEventBus;
import com.yandex.passport.sloth.data.SlothParams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SlothParamsPerformerFactory implements Factory<UidPerformer> {
  private final Provider<SlothEventBus> environmentProvider;

  private final Provider<SlothParams> paramsProvider;

  public SlothParamsPerformerFactory(
      Provider<SlothEventBus> environmentProvider, Provider<SlothParams> paramsProvider) {
    this.environmentProvider = environmentProvider;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public UidPerformer get() {
    // The bus comes first and the params second, mirroring the UidPerformer constructor; both
    // providers are read again on every call.
    return newInstance(environmentProvider.get(), paramsProvider.get());
  }

  public static SlothParamsPerformerFactory create(
      Provider<SlothEventBus> environmentProvider, Provider<SlothParams> paramsProvider) {
    return new SlothParamsPerformerFactory(environmentProvider, paramsProvider);
  }

  public static UidPerformer newInstance(SlothEventBus environment, SlothParams params) {
    return new UidPerformer(environment, params);
  }
}
