/*
 * Produces a k0_2 by feeding an l0_2 into PaymentModule.provideNetwork. The l0_2 is the type
 * LoggerFactory2 supplies, and the k0_2 is what FlagsStoreFactory takes as its network input, so
 * this factory can sit between those two in a graph.
 */
package app.payment.di2;

import com.yandex.xplat.common.k0_2;
import com.yandex.xplat.common.l0_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProviderWrapperFactory2 implements Factory<k0_2> {
  private final PaymentModule component;

  private final Provider<l0_2> configProvider;

  public ProviderWrapperFactory2(PaymentModule component, Provider<l0_2> configProvider) {
    this.component = component;
    this.configProvider = configProvider;
  }

  public static ProviderWrapperFactory2 create(PaymentModule component,
      Provider<l0_2> configProvider) {
    return new ProviderWrapperFactory2(component, configProvider);
  }

  /**
   * The argument is named logger but comes from configProvider in get().
   */
  public static k0_2 provideWrapper2(PaymentModule component, l0_2 logger) {
    return Preconditions.checkNotNullFromProvides(component.provideNetwork(logger));
  }

  @Override
  public k0_2 get() {
    return provideWrapper2(component, (l0_2) configProvider.get());
  }
}
