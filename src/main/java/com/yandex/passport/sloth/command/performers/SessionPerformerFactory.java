/*
 * Dagger factory for TripleEventPerformer, whose sole input is a SlothEventBus. get fetches the
 * bus from the stored provider per call and returns a new performer; newInstance builds one from a
 * bus the caller already has.
 */
package com.yandex.passport.sloth.command.performers;

import com.yandex.passport.sloth.SlothEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionPerformerFactory implements Factory<TripleEventPerformer> {
  private final Provider<SlothEventBus> environmentProvider;

  public SessionPerformerFactory(Provider<SlothEventBus> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  @Override
  public TripleEventPerformer get() {
    return newInstance(environmentProvider.get());
  }

  public static SessionPerformerFactory create(Provider<SlothEventBus> environmentProvider) {
    return new SessionPerformerFactory(environmentProvider);
  }

  public static TripleEventPerformer newInstance(SlothEventBus environment) {
    return new TripleEventPerformer(environment);
  }
}
