/*
 * Supplies Android's ClipboardManager by passing a Context to AppModule.provideClipboardManager.
 */
package com.yandex.passport.internal.di.module;

import android.content.ClipboardManager;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClipboardManagerFactory implements Factory<ClipboardManager> {
  private final AppModule a;

  private final Provider<Context> b;

  public ClipboardManagerFactory(AppModule paramAppModule, Provider<Context> paramProvider) {
    this.a = paramAppModule;
    this.b = paramProvider;
  }

  public static ClipboardManagerFactory create(AppModule paramAppModule, Provider<Context> paramProvider) {
    return new ClipboardManagerFactory(paramAppModule, paramProvider);
  }

  /**
   * The module's result is returned without checkNotNullFromProvides, so a null from
   * provideClipboardManager reaches the caller as null.
   */
  public static ClipboardManager proxyProvideClipboardManager(AppModule paramAppModule, Context paramContext) {
    return paramAppModule.provideClipboardManager(paramContext);
  }

  @Override
  public ClipboardManager get() {
    // The Context is looked up on each call before the call is delegated to the module.
    return proxyProvideClipboardManager(this.a, this.b.get());
  }
}
