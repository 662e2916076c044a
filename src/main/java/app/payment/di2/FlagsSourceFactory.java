/*
 * Supplies the B binding by calling PaymentModule.provideFlagsStore with no arguments. The result
 * is checked for null and returned, and each get() repeats the module call because this factory
 * stores only the module reference.
 */
package app.payment.di2;

import com.yandex.xplat.xflags.B;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlagsSourceFactory implements Factory<B> {
  private final PaymentModule component;

  public FlagsSourceFactory(PaymentModule component) {
    this.component = component;
  }

  public static FlagsSourceFactory create(PaymentModule component) {
    return new FlagsSourceFactory(component);
  }

  public static B provideFlagsSource(PaymentModule component) {
    return Preconditions.checkNotNullFromProvides(component.provideFlagsStore());
  }

  @Override
  public B get() {
    return provideFlagsSource(component);
  }
}
