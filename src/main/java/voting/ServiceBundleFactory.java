/*
 * Dagger factory that builds a VotingManager from a time provider, a MessagesReceiver, a
 * VotingProcessorFactory, a lifecycle dispatcher and coroutine dispatchers. get reads all five
 * providers and hands the values to newInstance in constructor order. Each call therefore yields a
 * separate manager.
 */
package voting;

import app.common.TimeProvider;
import app.factories.CoroutineDispatchers;

import com.yandex.messaging.internal.authorized.LifecycleDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ServiceBundleFactory implements Factory<VotingManager> {
  private final Provider<TimeProvider> timeProvider;

  private final Provider<MessagesReceiver> messagesReceiverProvider;

  /**
   * Supplies the VotingProcessorFactory that is passed as protocolFactory.
   */
  private final Provider<VotingProcessorFactory> protocolFactoryProvider;

  /**
   * Supplies the LifecycleDispatcher that is passed as the lifecycle argument.
   */
  private final Provider<LifecycleDispatcher> lifecycleProvider;

  private final Provider<CoroutineDispatchers> dispatchProvider;

  private ServiceBundleFactory(Provider<TimeProvider> timeProvider,
      Provider<MessagesReceiver> messagesReceiverProvider,
      Provider<VotingProcessorFactory> protocolFactoryProvider,
      Provider<LifecycleDispatcher> lifecycleProvider,
      Provider<CoroutineDispatchers> dispatchProvider) {
    this.timeProvider = timeProvider;
    this.messagesReceiverProvider = messagesReceiverProvider;
    this.protocolFactoryProvider = protocolFactoryProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.dispatchProvider = dispatchProvider;
  }

  @Override
  public VotingManager get() {
    // All five dependency types differ, so an argument in the wrong position fails to compile.
    return newInstance(timeProvider.get(), messagesReceiverProvider.get(), protocolFactoryProvider.get(), lifecycleProvider.get(), dispatchProvider.get());
  }

  public static ServiceBundleFactory create(Provider<TimeProvider> timeProvider,
      Provider<MessagesReceiver> messagesReceiverProvider,
      Provider<VotingProcessorFactory> protocolFactoryProvider,
      Provider<LifecycleDispatcher> lifecycleProvider,
      Provider<CoroutineDispatchers> dispatchProvider) {
    return new ServiceBundleFactory(timeProvider, messagesReceiverProvider, protocolFactoryProvider, lifecycleProvider, dispatchProvider);
  }

  public static VotingManager newInstance(TimeProvider timeProvider,
      MessagesReceiver messagesReceiver, VotingProcessorFactory protocolFactory,
      LifecycleDispatcher lifecycle, CoroutineDispatchers dispatch) {
    // get delegates here; the method can also be called directly when all five dependencies are at
    // hand.
    return new VotingManager(timeProvider, messagesReceiver, protocolFactory, lifecycle, dispatch);
  }
}
