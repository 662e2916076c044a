/*
 * Produces an m via RepositoryComponent.provideMethod from a PaymentFlow, a j_2 and an o_2.
 * PaymentFlow is the type PaymentMethodsFactory builds, and this model-package j_2 is the same
 * type PaymentMethodsFactory also consumes, so one j_2 binding can reach both. get() resolves the
 * three providers in order and routes them through the static provideMethod for the null check.
 */
package app.payment.di2;

import app.payment.sdk.PaymentFlow;

import com.yandex.payment.sdk.model.j_2;
import com.yandex.payment.sdk.model.m;
import com.yandex.payment.sdk.model.o_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MethodFactory implements Factory<m> {
  private final RepositoryComponent component;

  private final Provider<PaymentFlow> flowProvider;

  private final Provider<j_2> callbacksHolderProvider;

  private final Provider<o_2> pollingHolderProvider;

  public MethodFactory(RepositoryComponent component, Provider<PaymentFlow> flowProvider,
      Provider<j_2> callbacksHolderProvider, Provider<o_2> pollingHolderProvider) {
    this.component = component;
    this.flowProvider = flowProvider;
    this.callbacksHolderProvider = callbacksHolderProvider;
    this.pollingHolderProvider = pollingHolderProvider;
  }

  public static MethodFactory create(RepositoryComponent component,
      Provider<PaymentFlow> flowProvider, Provider<j_2> callbacksHolderProvider,
      Provider<o_2> pollingHolderProvider) {
    return new MethodFactory(component, flowProvider, callbacksHolderProvider, pollingHolderProvider);
  }

  /**
   * The parameter named paymentRepository receives the PaymentFlow that get() takes from
   * flowProvider.
   */
  public static m provideMethod(RepositoryComponent component, PaymentFlow paymentRepository,
      j_2 callbacksHolder, o_2 pollingHolder) {
    return Preconditions.checkNotNullFromProvides(component.provideMethod(paymentRepository, callbacksHolder, pollingHolder));
  }

  @Override
  public m get() {
    return provideMethod(component, (PaymentFlow) flowProvider.get(), (j_2) callbacksHolderProvider.get(), (o_2) pollingHolderProvider.get());
  }
}
