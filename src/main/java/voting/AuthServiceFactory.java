/*
 * Dagger factory that builds a VotingProcessorFactory from coroutine dispatchers, a
 * VotingBroadcaster and a RegistrationController. It creates a new one on every get call.
 */
package voting;

import app.factories.CoroutineDispatchers;

import com.yandex.messaging.internal.auth.RegistrationController;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthServiceFactory implements Factory<VotingProcessorFactory> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  /**
   * Supplies the VotingBroadcaster that is passed as the contextStore argument.
   */
  private final Provider<VotingBroadcaster> contextStoreProvider;

  private final Provider<RegistrationController> registrationProvider;

  private AuthServiceFactory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<VotingBroadcaster> contextStoreProvider,
      Provider<RegistrationController> registrationProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.contextStoreProvider = contextStoreProvider;
    this.registrationProvider = registrationProvider;
  }

  @Override
  public VotingProcessorFactory get() {
    // Each call reads all three providers again, so this factory holds no instance between calls.
    return newInstance(dispatchersProvider.get(), contextStoreProvider.get(), registrationProvider.get());
  }

  public static AuthServiceFactory create(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<VotingBroadcaster> contextStoreProvider,
      Provider<RegistrationController> registrationProvider) {
    return new AuthServiceFactory(dispatchersProvider, contextStoreProvider, registrationProvider);
  }

  public static VotingProcessorFactory newInstance(CoroutineDispatchers dispatchers,
      VotingBroadcaster contextStore, RegistrationController registration) {
    // get delegates here; the method can also be called directly when all three dependencies are
    // already in hand.
    return new VotingProcessorFactory(dispatchers, contextStore, registration);
  }
}
