/*
 * Supplies a RegistrationResetListener by handing a RegistrationController to the ProfileModule
 * captured at creation. create() stores the module and the controller provider. Each get() asks
 * the provider for a controller and calls the static provideAuth, which can also be called
 * directly with resolved values.
 */
package com.yandex.messaging.profile;

import com.yandex.messaging.internal.auth.RegistrationController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProfileModule_ProvideAuthFactory implements Factory<RegistrationResetListener> {
  private final ProfileModule module;

  private final Provider<RegistrationController> controllerProvider;

  private ProfileModule_ProvideAuthFactory(ProfileModule module,
      Provider<RegistrationController> controllerProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
  }

  public static RegistrationResetListener provideAuth(ProfileModule module,
      RegistrationController controller) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null listener fails at provision time rather than at its first use.
    return Preconditions.checkNotNullFromProvides(module.provideRegistrationResetListener(controller));
  }

  @Override
  public RegistrationResetListener get() {
    return provideAuth(module, controllerProvider.get());
  }

  public static ProfileModule_ProvideAuthFactory create(ProfileModule module,
      Provider<RegistrationController> controllerProvider) {
    return new ProfileModule_ProvideAuthFactory(module, controllerProvider);
  }
}
