/*
 * Provides ViewModelComponentImpl instances for dependency injection from a phone-contacts use
 * case, coroutine dispatchers and a display-name flow provider. get resolves the three providers
 * on every call and passes the values through newInstance, so each call yields a new object.
 */
package phonecontacts;

import app.di.factory2.DisplayNameFlowProvider;
import app.factories.CoroutineDispatchers;
import contacts.PhoneContactsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ViewModelComponentFactory implements Factory<ViewModelComponentImpl> {
  private final Provider<PhoneContactsUseCase> serviceProvider;

  private final Provider<CoroutineDispatchers> dispatcherProvider;

  private final Provider<DisplayNameFlowProvider> dependencyProvider;

  private ViewModelComponentFactory(Provider<PhoneContactsUseCase> serviceProvider,
      Provider<CoroutineDispatchers> dispatcherProvider,
      Provider<DisplayNameFlowProvider> dependencyProvider) {
    this.serviceProvider = serviceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public ViewModelComponentImpl get() {
    return newInstance(serviceProvider.get(), dispatcherProvider.get(), dependencyProvider.get());
  }

  public static ViewModelComponentFactory create(
      Provider<PhoneContactsUseCase> serviceProvider,
      Provider<CoroutineDispatchers> dispatcherProvider,
      Provider<DisplayNameFlowProvider> dependencyProvider) {
    return new ViewModelComponentFactory(serviceProvider, dispatcherProvider, dependencyProvider);
  }

  /**
   * These parameters are already-resolved instances, not providers, despite their names. They
   * reach the constructor in the order received.
   */
  public static ViewModelComponentImpl newInstance(PhoneContactsUseCase serviceProvider,
      CoroutineDispatchers dispatcherProvider, DisplayNameFlowProvider dependencyProvider) {
    return new ViewModelComponentImpl(serviceProvider, dispatcherProvider, dependencyProvider);
  }
}
