/*
 * Supplies a Map<String, String> by calling PaymentModule.provideParams on every get().
 * FlagsFactory takes the same map type as its params input, and a null map is rejected with
 * NullPointerException.
 */
package app.payment.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

public final class MapFactory implements Factory<Map<String, String>> {
  private final PaymentModule component;

  public MapFactory(PaymentModule component) {
    this.component = component;
  }

  public static MapFactory create(PaymentModule component) {
    return new MapFactory(component);
  }

  public static Map<String, String> provideMap(PaymentModule component) {
    return Preconditions.checkNotNullFromProvides(component.provideParams());
  }

  @Override
  public Map<String, String> get() {
    return provideMap(component);
  }
}
