/*
 * Builds an o_2 from an S0_2 and a string-to-string map via PaymentModule.provideFlagsProvider.
 * get() resolves both providers, clock first and then the map, and passes the values to the static
 * provideFlags, which applies Dagger's non-null check.
 */
package app.payment.di2;

import com.yandex.xplat.common.S0_2;
import com.yandex.xplat.xflags.o_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class FlagsFactory implements Factory<o_2> {
  private final PaymentModule component;

  private final Provider<S0_2> clockProvider;

  /**
   * The map is taken as given from its provider. This factory neither copies nor inspects it, so
   * an empty map reaches the module unchanged.
   */
  private final Provider<Map<String, String>> paramsProvider;

  public FlagsFactory(PaymentModule component, Provider<S0_2> clockProvider,
      Provider<Map<String, String>> paramsProvider) {
    this.component = component;
    this.clockProvider = clockProvider;
    this.paramsProvider = paramsProvider;
  }

  public static FlagsFactory create(PaymentModule component, Provider<S0_2> clockProvider,
      Provider<Map<String, String>> paramsProvider) {
    return new FlagsFactory(component, clockProvider, paramsProvider);
  }

  public static o_2 provideFlags(PaymentModule component, S0_2 clock,
      Map<String, String> params) {
    return Preconditions.checkNotNullFromProvides(component.provideFlagsProvider(clock, params));
  }

  @Override
  public o_2 get() {
    return provideFlags(component, (S0_2) clockProvider.get(), (Map<String, String>) paramsProvider.get());
  }
}
