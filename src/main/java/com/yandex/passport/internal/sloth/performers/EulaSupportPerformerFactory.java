/*
 * Wraps a SlothEulaSupport in an EulaTextsPerformer. get() resolves the SlothEulaSupport from its
 * provider on each call and builds a new performer. newInstance builds one from a SlothEulaSupport
 * the caller supplies, bypassing the provider.
 */
package com.yandex.passport.internal.sloth.performers;

import com.yandex.passport.internal.sloth.SlothEulaSupport;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EulaSupportPerformerFactory implements Factory<EulaTextsPerformer> {
  /**
   * Its value is the only constructor argument of EulaTextsPerformer.
   */
  private final Provider<SlothEulaSupport> eulaSupportProvider;

  public EulaSupportPerformerFactory(Provider<SlothEulaSupport> eulaSupportProvider) {
    this.eulaSupportProvider = eulaSupportProvider;
  }

  public static EulaSupportPerformerFactory create(
      Provider<SlothEulaSupport> eulaSupportProvider) {
    return new EulaSupportPerformerFactory(eulaSupportProvider);
  }

  public static EulaTextsPerformer newInstance(SlothEulaSupport eulaSupportProvider) {
    return new EulaTextsPerformer(eulaSupportProvider);
  }

  @Override
  public EulaTextsPerformer get() {
    return newInstance(eulaSupportProvider.get());
  }
}
