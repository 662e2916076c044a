/*
 * Dagger factory that builds a NamedService by passing an AppServiceName from its provider to
 * SdkModule2.INSTANCE.provideSessionProvider.
 */
package com.yandex.messaging.sdk;

import app.alice.sdk.AppServiceName;
import app.alice.sdk.NamedService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NamedServiceProvidesFactory implements Factory<NamedService> {
  private final Provider<AppServiceName> sourceProvider;

  private NamedServiceProvidesFactory(Provider<AppServiceName> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public NamedService get() {
    return provideNamedService(sourceProvider.get());
  }

  public static NamedServiceProvidesFactory create(Provider<AppServiceName> sourceProvider) {
    return new NamedServiceProvidesFactory(sourceProvider);
  }

  public static NamedService provideNamedService(AppServiceName source) {
    // The null check makes a null from the module fail here with an exception instead of reaching
    // the object that depends on this binding.
    return Preconditions.checkNotNullFromProvides(SdkModule2.INSTANCE.provideSessionProvider(source));
  }
}
