/*
 * Supplies SdkSetup by calling PaymentModule2.provideFactory each time get() runs. The result
 * passes Dagger's non-null check, so a null from the module surfaces as a NullPointerException
 * rather than an empty injection.
 */
package app.payment.di2;

import app.payment.sdk.SdkSetup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigFactory implements Factory<SdkSetup> {
  private final PaymentModule2 component;

  public ConfigFactory(PaymentModule2 component) {
    this.component = component;
  }

  public static ConfigFactory create(PaymentModule2 component) {
    return new ConfigFactory(component);
  }

  public static SdkSetup provideConfig(PaymentModule2 component) {
    return Preconditions.checkNotNullFromProvides(component.provideFactory());
  }

  @Override
  public SdkSetup get() {
    return provideConfig(component);
  }
}
