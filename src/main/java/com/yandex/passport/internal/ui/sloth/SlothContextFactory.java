package com.yandex.passport.internal.ui.sloth;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory; each get() builds a new SlothSslErrorHandler for the provided context.
 */
public final class SlothContextFactory implements Factory<SlothSslErrorHandler> {
  private final Provider<Context> contextProvider;

  public SlothContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SlothSslErrorHandler get() {
    return newInstance(contextProvider.get());
  }

  public static SlothContextFactory create(Provider<Context> contextProvider) {
    return new SlothContextFactory(contextProvider);
  }

  public static SlothSslErrorHandler newInstance(Context context) {
    return new SlothSslErrorHandler(context);
  }
}
