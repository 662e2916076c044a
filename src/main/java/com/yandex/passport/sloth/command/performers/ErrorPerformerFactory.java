/*
 * Dagger factory producing ValueEventPerformer objects from a SlothEventBus. get queries the
 * provider each time, so repeated calls return distinct performers; newInstance bypasses the
 * provider for callers that already hold the bus.
 */
package com.yandex.passport.sloth.command.performers;

import com.yandex.passport.sloth.SlothEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorPerformerFactory implements Factory<ValueEventPerformer> {
  private final Provider<SlothEventBus> environmentProvider;

  public ErrorPerformerFactory(Provider<SlothEventBus> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  @Override
  public ValueEventPerformer get() {
    return newInstance(environmentProvider.get());
  }

  public static ErrorPerformerFactory create(Provider<SlothEventBus> environmentProvider) {
    return new ErrorPerformerFactory(environmentProvider);
  }

  public static ValueEventPerformer newInstance(SlothEventBus environment) {
    return new ValueEventPerformer(environment);
  }
}
