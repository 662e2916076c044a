/*
 * Produces a T_2 by combining a k0_2 and a B through PaymentModule.provideFlagsService. The B
 * input has the same type that FlagsSourceFactory supplies, and the k0_2 the type that
 * ProviderWrapperFactory2 supplies, so in a graph holding those factories this one depends on
 * both.
 */
package app.payment.di2;

import com.yandex.xplat.common.k0_2;
import com.yandex.xplat.xflags.B;
import com.yandex.xplat.xflags.T_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlagsStoreFactory implements Factory<T_2> {
  private final PaymentModule component;

  private final Provider<k0_2> networkProvider;

  private final Provider<B> sourceProvider;

  public FlagsStoreFactory(PaymentModule component, Provider<k0_2> networkProvider,
      Provider<B> sourceProvider) {
    this.component = component;
    this.networkProvider = networkProvider;
    this.sourceProvider = sourceProvider;
  }

  public static FlagsStoreFactory create(PaymentModule component, Provider<k0_2> networkProvider,
      Provider<B> sourceProvider) {
    return new FlagsStoreFactory(component, networkProvider, sourceProvider);
  }

  public static T_2 provideFlagsStore(PaymentModule component, k0_2 network,
      B provider) {
    return Preconditions.checkNotNullFromProvides(component.provideFlagsService(network, provider));
  }

  @Override
  public T_2 get() {
    // networkProvider is resolved before sourceProvider because Java evaluates arguments left to
    // right.
    return provideFlagsStore(component, (k0_2) networkProvider.get(), (B) sourceProvider.get());
  }
}
