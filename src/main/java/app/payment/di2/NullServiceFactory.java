/*
 * get() calls provide(), which calls the static provideNullService, which calls the module once
 * and discards its return. Each get() therefore re-runs ServiceComponent2.provideNullService, and
 * no non-null check is applied anywhere, unlike the other factories in this package.
 */
package app.payment.di2;

import service.NullService;

import dagger.internal.Factory;

public final class NullServiceFactory implements Factory<NullService> {
  private final ServiceComponent2 component;

  public NullServiceFactory(ServiceComponent2 component) {
    this.component = component;
  }

  public static NullServiceFactory create(ServiceComponent2 component) {
    return new NullServiceFactory(component);
  }

  // The module is invoked only for its effect; this binding always yields null.
  public static NullService provideNullService(ServiceComponent2 component) {
    component.provideNullService();
    return null;
  }

  public NullService provide() {
    provideNullService(component);
    return null;
  }

  @Override
  public NullService get() {
    provide();
    return null;
  }
}
