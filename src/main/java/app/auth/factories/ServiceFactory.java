/*
 * Dagger factory for CreationActionsViewModel. The create method wraps the single
 * GetPersonalInfoUseCase provider, and each get call asks that provider for a use case and builds
 * a new view model through newInstance, with no caching.
 */
package app.auth.factories;

import com.yandex.messaging.internal.GetPersonalInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ServiceFactory implements Factory<CreationActionsViewModel> {
   private final Provider<GetPersonalInfoUseCase> serviceProvider;

   private ServiceFactory(Provider<GetPersonalInfoUseCase> serviceProvider) {
      this.serviceProvider = serviceProvider;
   }

   public static ServiceFactory create(Provider<GetPersonalInfoUseCase> serviceProvider) {
      return new ServiceFactory(serviceProvider);
   }

   public static CreationActionsViewModel newInstance(GetPersonalInfoUseCase useCase) {
      return new CreationActionsViewModel(useCase);
   }

   @Override
   public CreationActionsViewModel get() {
      return newInstance(this.serviceProvider.get());
   }
}
