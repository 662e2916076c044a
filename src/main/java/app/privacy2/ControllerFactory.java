/*
 * Builds a PrivacyBucketUseCase around a PrivacyObservable. get reads the provider and newInstance
 * calls the constructor.
 */
package app.privacy2;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ControllerFactory implements Factory<PrivacyBucketUseCase> {
  private final Provider<PrivacyObservable> factoryProvider;

  private ControllerFactory(Provider<PrivacyObservable> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static ControllerFactory create(Provider<PrivacyObservable> factoryProvider) {
    return new ControllerFactory(factoryProvider);
  }

  public static PrivacyBucketUseCase newInstance(PrivacyObservable factory) {
    return new PrivacyBucketUseCase(factory);
  }

  @Override
  public PrivacyBucketUseCase get() {
    // Each call makes a new use case. Whether the observable is shared depends on its provider.
    return newInstance(factoryProvider.get());
  }
}
