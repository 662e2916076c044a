/*
 * Supplies a U_2 from PaymentModule2.provideXplatConfig with no inputs. provideSdkConfig turns a
 * null return into a NullPointerException, and since this class holds no instance, each get()
 * calls the module again.
 */
package app.payment.di2;

import com.yandex.xplat.payment.sdk.U_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SdkConfigFactory implements Factory {
  private final PaymentModule2 module;

  public SdkConfigFactory(PaymentModule2 module) {
    this.module = module;
  }

  public static SdkConfigFactory create(PaymentModule2 module) {
    return new SdkConfigFactory(module);
  }

  public static U_2 provideSdkConfig(PaymentModule2 module) {
    return Preconditions.checkNotNullFromProvides(module.provideXplatConfig());
  }

  @Override
  public U_2 get() {
    return provideSdkConfig(module);
  }
}
