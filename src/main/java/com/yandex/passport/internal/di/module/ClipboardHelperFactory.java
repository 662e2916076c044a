package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.clipboard.ClipboardCopier;
import com.yandex.passport.internal.clipboard.ClipboardCopier2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Binds ClipboardCopier to a ClipboardCopier2 instance, with AppModule picking the interface
 * type that consumers see.
 */
public final class ClipboardHelperFactory implements Factory<ClipboardCopier> {
  private final AppModule a;

  private final Provider<ClipboardCopier2> b;

  public ClipboardHelperFactory(AppModule paramAppModule,
      Provider<ClipboardCopier2> paramProvider) {
    this.a = paramAppModule;
    this.b = paramProvider;
  }

  public static ClipboardHelperFactory create(AppModule paramAppModule, Provider<ClipboardCopier2> paramProvider) {
    return new ClipboardHelperFactory(paramAppModule, paramProvider);
  }

  /**
   * A null from provideClipboardHelper fails fast here instead of reaching an injection site.
   */
  public static ClipboardCopier proxyProvideClipboardHelper(AppModule paramAppModule, ClipboardCopier2 paramClipboardCopier2) {
    return Preconditions.<ClipboardCopier>checkNotNullFromProvides(paramAppModule.provideClipboardHelper(paramClipboardCopier2));
  }

  /**
   * The implementation provider is resolved on every call, so instance sharing depends on the
   * scope of ClipboardCopier2.
   */
  @Override
  public ClipboardCopier get() {
    return proxyProvideClipboardHelper(this.a, this.b.get());
  }
}
