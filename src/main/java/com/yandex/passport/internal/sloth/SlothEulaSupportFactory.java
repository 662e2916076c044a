/*
 * Produces SlothEulaSupport objects from an Android Context and the passport properties. get()
 * resolves the Context first and the properties second, matching the SlothEulaSupport constructor,
 * and returns a new instance on every call. newInstance performs the same construction without the
 * providers.
 */
package com.yandex.passport.internal.sloth;

import android.content.Context;

import com.yandex.passport.internal.properties.PassportPropertiesImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SlothEulaSupportFactory implements Factory<SlothEulaSupport> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the PassportPropertiesImpl given as the second constructor argument.
   */
  private final Provider<PassportPropertiesImpl> propertiesProvider;

  public SlothEulaSupportFactory(Provider<Context> contextProvider,
      Provider<PassportPropertiesImpl> propertiesProvider) {
    this.contextProvider = contextProvider;
    this.propertiesProvider = propertiesProvider;
  }

  public static SlothEulaSupportFactory create(Provider<Context> contextProvider,
      Provider<PassportPropertiesImpl> propertiesProvider) {
    return new SlothEulaSupportFactory(contextProvider, propertiesProvider);
  }

  public static SlothEulaSupport newInstance(Context contextProvider,
      PassportPropertiesImpl propertiesProvider) {
    return new SlothEulaSupport(contextProvider, propertiesProvider);
  }

  @Override
  public SlothEulaSupport get() {
    return newInstance(contextProvider.get(), propertiesProvider.get());
  }
}
