/*
 * Dagger factory that builds a ContextPerformer from an Android Context and a SlothEventBus.
 * create stores the two providers, get draws one value from each and constructs a new performer
 * per call, and newInstance skips the providers when both values are already at hand.
 */
package com.yandex.passport.sloth.command.performers;

import android.content.Context;

import com.yandex.passport.sloth.SlothEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextPerformerFactory implements Factory<ContextPerformer> {
  private final Provider<Context> contextProvider;

  private final Provider<SlothEventBus> environmentProvider;

  public ContextPerformerFactory(Provider<Context> contextProvider,
      Provider<SlothEventBus> environmentProvider) {
    this.contextProvider = contextProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public ContextPerformer get() {
    // Reads the Context provider before the event bus provider, matching the constructor's
    // parameter order.
    return newInstance(contextProvider.get(), environmentProvider.get());
  }

  public static ContextPerformerFactory create(Provider<Context> contextProvider,
      Provider<SlothEventBus> environmentProvider) {
    return new ContextPerformerFactory(contextProvider, environmentProvider);
  }

  public static ContextPerformer newInstance(Context context, SlothEventBus environment) {
    return new ContextPerformer(context, environment);
  }
}
