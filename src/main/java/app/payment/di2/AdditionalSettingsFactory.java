/*
 * Supplies AdditionalSettings to Dagger by calling PaymentModule2.provideAdditionalSettings on
 * every get() call. No instance is kept here, so each repeated get() reaches the module method
 * again.
 */
package app.payment.di2;

import com.yandex.payment.sdk.model.data.AdditionalSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdditionalSettingsFactory implements Factory<AdditionalSettings> {
  private final PaymentModule2 component;

  public AdditionalSettingsFactory(PaymentModule2 component) {
    this.component = component;
  }

  public static AdditionalSettingsFactory create(PaymentModule2 component) {
    return new AdditionalSettingsFactory(component);
  }

  public static AdditionalSettings provideAdditionalSettings(PaymentModule2 component) {
    // A null from the module throws NullPointerException here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(component.provideAdditionalSettings());
  }

  @Override
  public AdditionalSettings get() {
    return provideAdditionalSettings(component);
  }
}
