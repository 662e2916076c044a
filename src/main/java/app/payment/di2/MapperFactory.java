/*
 * Produces an AdminsSearchManager by handing the Interceptor from requestProvider to
 * PaymentModule2.bindOpenTelemetry. provideMapper can also be called directly with an Interceptor,
 * bypassing the provider. A provider value that is not an Interceptor throws ClassCastException in
 * get(), and a null result throws NullPointerException.
 */
package app.payment.di2;

import admins.AdminsSearchManager;
import request.tracing.Interceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapperFactory implements Factory {
  private final PaymentModule2 module;

  private final Provider requestProvider;

  public MapperFactory(PaymentModule2 module, Provider requestProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
  }

  public static MapperFactory create(PaymentModule2 module, Provider requestProvider) {
    return new MapperFactory(module, requestProvider);
  }

  public static AdminsSearchManager provideMapper(PaymentModule2 module, Interceptor request) {
    return Preconditions.checkNotNullFromProvides(module.bindOpenTelemetry(request));
  }

  @Override
  public AdminsSearchManager get() {
    return provideMapper(module, (Interceptor) requestProvider.get());
  }
}
