/*
 * Builds an f_2 by passing the i2_2 from paymentSdkProvider to PaymentModule2.provideBindingModel.
 * i2_2 is the type ResultFactory produces, so when both are wired together this factory depends on
 * ResultFactory's output. get() fetches and casts the provider value, and provideModel rejects a
 * null result with NullPointerException.
 */
package app.payment.di2;

import com.yandex.payment.sdk.model.f_2;
import com.yandex.xplat.payment.sdk.i2_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelFactory implements Factory {
  private final PaymentModule2 module;

  private final Provider paymentSdkProvider;

  public ModelFactory(PaymentModule2 module, Provider paymentSdkProvider) {
    this.module = module;
    this.paymentSdkProvider = paymentSdkProvider;
  }

  public static ModelFactory create(PaymentModule2 module, Provider paymentSdkProvider) {
    return new ModelFactory(module, paymentSdkProvider);
  }

  public static f_2 provideModel(PaymentModule2 module,
      i2_2 paymentSdk) {
    return Preconditions.checkNotNullFromProvides(module.provideBindingModel(paymentSdk));
  }

  @Override
  public f_2 get() {
    return provideModel(module, (i2_2) paymentSdkProvider.get());
  }
}
