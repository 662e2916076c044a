/*
 * Builds a StarredMessageOpener from the starred list arguments, the Router and a
 * StarredListReporter. get() pulls all three providers in constructor order, and newInstance
 * constructs a new opener. That opener is an input to ChatTitleFactory, so a reporter has to be
 * available before view holder factories can be made.
 */
package starred;

import app.navigation3.Router;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatMembersFactory implements Factory<StarredMessageOpener> {
  private final Provider<StarredListArguments> dependenciesProvider;

  /**
   * Supplies the Router, which the opener receives second.
   */
  private final Provider<Router> stateProvider;

  private final Provider<StarredListReporter> controllerProvider;

  private ChatMembersFactory(Provider<StarredListArguments> dependenciesProvider,
      Provider<Router> stateProvider, Provider<StarredListReporter> controllerProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.stateProvider = stateProvider;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public StarredMessageOpener get() {
    // Providers are called left to right: arguments, router, reporter.
    return newInstance(dependenciesProvider.get(), stateProvider.get(), controllerProvider.get());
  }

  public static ChatMembersFactory create(
      Provider<StarredListArguments> dependenciesProvider, Provider<Router> stateProvider,
      Provider<StarredListReporter> controllerProvider) {
    return new ChatMembersFactory(dependenciesProvider, stateProvider, controllerProvider);
  }

  public static StarredMessageOpener newInstance(StarredListArguments dependencies, Router router,
      StarredListReporter controller) {
    return new StarredMessageOpener(dependencies, router, controller);
  }
}
