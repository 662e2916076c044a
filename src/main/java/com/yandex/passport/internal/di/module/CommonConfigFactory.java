/*
 * Supplies CommonConfig from AppModule.provideClock. That method takes no dependencies, so the
 * factory holds only the module.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.common.CommonConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonConfigFactory implements Factory<CommonConfig> {
  private final AppModule a;

  public CommonConfigFactory(AppModule paramAppModule) {
    this.a = paramAppModule;
  }

  public static CommonConfigFactory create(AppModule paramAppModule) {
    return new CommonConfigFactory(paramAppModule);
  }

  /**
   * The value returned by provideClock is the CommonConfig itself. A null from it raises a
   * NullPointerException.
   */
  public static CommonConfig proxyProvideClock(AppModule paramAppModule) {
    return Preconditions.<CommonConfig>checkNotNullFromProvides(paramAppModule.provideClock());
  }

  @Override
  public CommonConfig get() {
    // Each call asks the module again. No instance is cached in this factory.
    return proxyProvideClock(this.a);
  }
}
