package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.clipboard.ClipboardCopier;
import com.yandex.passport.internal.clipboard.ClipboardCopierImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Binds ClipboardCopier to a ClipboardCopierImpl instance, with AppModule picking the interface
 * type that consumers see.
 */
public final class ClipboardHelperFactory implements Factory<ClipboardCopier> {
  private final AppModule a;

  private final Provider<ClipboardCopierImpl> b;

  public ClipboardHelperFactory(AppModule paramAppModule,
      Provider<ClipboardCopierImpl> paramProvider) {
    this.a = paramAppModule;
    this.b = paramProvider;
  }

  public static ClipboardHelperFactory create(AppModule paramAppModule, Provider<ClipboardCopierImpl> paramProvider) {
    return new ClipboardHelperFactory(paramAppModule, paramProvider);
  }

  /**
   * A null from provideClipboardHelper fails fast here instead of reaching an injection site.
   */
  public static ClipboardCopier proxyProvideClipboardHelper(AppModule paramAppModule, ClipboardCopierImpl paramClipboardCopierImpl) {
    return Preconditions.<ClipboardCopier>checkNotNullFromProvides(paramAppModule.provideClipboardHelper(paramClipboardCopierImpl));
  }

  /**
   * The implementation provider is resolved on every call, so instance sharing depends on the
   * scope of ClipboardCopierImpl.
   */
  @Override
  public ClipboardCopier get() {
    return proxyProvideClipboardHelper(this.a, this.b.get());
  }
}
