/*
 * Supplies a j_2 from PaymentModule2.provideLibraryBuildConfig with no inputs; CheckoutFactory2
 * and OrderFactory take it as their utils argument. A null return becomes a NullPointerException,
 * and get() calls the module each time.
 */
package app.payment.di2;

import com.yandex.payment.sdk.core.utils.j_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilsFactory2 implements Factory {
  private final PaymentModule2 module;

  public UtilsFactory2(PaymentModule2 module) {
    this.module = module;
  }

  public static UtilsFactory2 create(PaymentModule2 module) {
    return new UtilsFactory2(module);
  }

  public static j_2 provideUtils(PaymentModule2 module) {
    return Preconditions.checkNotNullFromProvides(module.provideLibraryBuildConfig());
  }

  @Override
  public j_2 get() {
    return provideUtils(module);
  }
}
