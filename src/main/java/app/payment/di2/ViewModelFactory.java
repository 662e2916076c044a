/*
 * Builds an i1_2 by passing the PaymentFlow from interactorProvider to
 * PaymentModule2.provideXplatPaymentApi. get() casts the provider value, so anything other than a
 * PaymentFlow throws ClassCastException. provideViewModel throws NullPointerException if the
 * module returns null, and it can be called directly with a PaymentFlow to bypass the provider.
 */
package app.payment.di2;

import app.payment.sdk.PaymentFlow;
import com.yandex.xplat.payment.sdk.i1_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelFactory implements Factory {
  private final PaymentModule2 module;

  private final Provider interactorProvider;

  public ViewModelFactory(PaymentModule2 module, Provider interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  public static ViewModelFactory create(PaymentModule2 module, Provider interactorProvider) {
    return new ViewModelFactory(module, interactorProvider);
  }

  public static i1_2 provideViewModel(PaymentModule2 module,
      PaymentFlow interactor) {
    return Preconditions.checkNotNullFromProvides(module.provideXplatPaymentApi(interactor));
  }

  @Override
  public i1_2 get() {
    return provideViewModel(module, (PaymentFlow) interactorProvider.get());
  }
}
