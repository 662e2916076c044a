/*
 * Creates a ConnectionInfoProvider from an Android Context, fetching the Context from its provider
 * on each get() call, so every call returns a new ConnectionInfoProvider. newInstance builds one
 * from a Context supplied directly.
 */
package com.yandex.passport.internal.sloth;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SlothContextFactory implements Factory<ConnectionInfoProvider> {
  private final Provider<Context> contextProvider;

  public SlothContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static SlothContextFactory create(Provider<Context> contextProvider) {
    return new SlothContextFactory(contextProvider);
  }

  public static ConnectionInfoProvider newInstance(Context contextProvider) {
    return new ConnectionInfoProvider(contextProvider);
  }

  @Override
  public ConnectionInfoProvider get() {
    return newInstance(contextProvider.get());
  }
}
