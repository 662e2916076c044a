/*
 * Dagger factory that builds a SubmitPerformer around a SlothEventBus. get pulls the bus from the
 * provider on every call and passes it to newInstance, so each call yields a new SubmitPerformer.
 * newInstance alone serves callers that already hold a bus.
 */
package com.yandex.passport.sloth.command.performers;

import com.yandex.passport.sloth.SlothEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActionPerformerFactory implements Factory<SubmitPerformer> {
  private final Provider<SlothEventBus> environmentProvider;

  public ActionPerformerFactory(Provider<SlothEventBus> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  @Override
  public SubmitPerformer get() {
    return newInstance(environmentProvider.get());
  }

  public static ActionPerformerFactory create(Provider<SlothEventBus> environmentProvider) {
    return new ActionPerformerFactory(environmentProvider);
  }

  public static SubmitPerformer newInstance(SlothEventBus environment) {
    return new SubmitPerformer(environment);
  }
}
