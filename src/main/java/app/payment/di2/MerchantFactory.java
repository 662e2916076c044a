/*
 * Supplies the Merchant returned by PaymentModule2.provideMerchant, taking no inputs.
 * provideMerchant turns a null from the module into a NullPointerException, and since nothing is
 * cached here, every get() asks the module again.
 */
package app.payment.di2;

import com.yandex.payment.sdk.core.data.Merchant;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MerchantFactory implements Factory {
  private final PaymentModule2 module;

  public MerchantFactory(PaymentModule2 module) {
    this.module = module;
  }

  public static MerchantFactory create(PaymentModule2 module) {
    return new MerchantFactory(module);
  }

  public static Merchant provideMerchant(PaymentModule2 module) {
    return Preconditions.checkNotNullFromProvides(module.provideMerchant());
  }

  @Override
  public Merchant get() {
    return provideMerchant(module);
  }
}
