/*
 * Supplies the android Context from PaymentModule2.provideContext with no inputs. provideContext
 * turns a null return into a NullPointerException, and since this class keeps no instance, every
 * get() calls the module again.
 */
package app.payment.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory {
  private final PaymentModule2 module;

  public ContextFactory(PaymentModule2 module) {
    this.module = module;
  }

  public static ContextFactory create(PaymentModule2 module) {
    return new ContextFactory(module);
  }

  public static Context provideContext(PaymentModule2 module) {
    return Preconditions.checkNotNullFromProvides(module.provideContext());
  }

  @Override
  public Context get() {
    return provideContext(module);
  }
}
