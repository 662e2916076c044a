/*
 * Dagger factory that builds a new SlothDependenciesFactory2 around a PrimarySlothPerformBinder.
 * get() takes the binder from its provider on every call and forwards it to newInstance. create
 * stores the provider, and newInstance serves callers that already hold a binder. Nothing is
 * cached.
 */
package com.yandex.passport.internal.ui.sloth;

import com.yandex.passport.internal.sloth.performers.PrimarySlothPerformBinder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SlothPerformerFactory implements Factory<SlothDependenciesFactory2> {
  private final Provider<PrimarySlothPerformBinder> binderProvider;

  public SlothPerformerFactory(Provider<PrimarySlothPerformBinder> binderProvider) {
    this.binderProvider = binderProvider;
  }

  @Override
  public SlothDependenciesFactory2 get() {
    return newInstance(binderProvider.get());
  }

  public static SlothPerformerFactory create(Provider<PrimarySlothPerformBinder> binderProvider) {
    return new SlothPerformerFactory(binderProvider);
  }

  public static SlothDependenciesFactory2 newInstance(PrimarySlothPerformBinder binder) {
    return new SlothDependenciesFactory2(binder);
  }
}
