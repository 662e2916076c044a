/*
 * Builds a StarredListReporter from the starred list arguments and an injected reporter. get()
 * fetches both, and newInstance constructs a new StarredListReporter each time. The same
 * StarredListReporter type is an input to ChatMembersFactory and ChatScreenFactory.
 */
package starred;

import com.yandex.messaging.AppMetricaReporter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatControllerFactory implements Factory<StarredListReporter> {
  private final Provider<StarredListArguments> dependenciesProvider;

  /**
   * Supplies the reporter that StarredListReporter receives second.
   */
  private final Provider<AppMetricaReporter> messengerProvider;

  private ChatControllerFactory(Provider<StarredListArguments> dependenciesProvider,
      Provider<AppMetricaReporter> messengerProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.messengerProvider = messengerProvider;
  }

  @Override
  public StarredListReporter get() {
    // The arguments provider is called before the reporter provider.
    return newInstance(dependenciesProvider.get(), messengerProvider.get());
  }

  public static ChatControllerFactory create(Provider<StarredListArguments> dependenciesProvider,
      Provider<AppMetricaReporter> messengerProvider) {
    return new ChatControllerFactory(dependenciesProvider, messengerProvider);
  }

  public static StarredListReporter newInstance(StarredListArguments dependencies,
      AppMetricaReporter messenger) {
    return new StarredListReporter(dependencies, messenger);
  }
}
