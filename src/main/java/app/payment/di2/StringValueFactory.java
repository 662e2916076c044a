/*
 * Supplies a String from PaymentModule2.provideListenerKey with no inputs. provideString turns a
 * null return into a NullPointerException, and each get() asks the module again since nothing is
 * stored here.
 */
package app.payment.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StringValueFactory implements Factory {
  private final PaymentModule2 module;

  public StringValueFactory(PaymentModule2 module) {
    this.module = module;
  }

  public static StringValueFactory create(PaymentModule2 module) {
    return new StringValueFactory(module);
  }

  public static String provideString(PaymentModule2 module) {
    return Preconditions.checkNotNullFromProvides(module.provideListenerKey());
  }

  @Override
  public String get() {
    return provideString(module);
  }
}
