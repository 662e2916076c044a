/*
 * Assembles the top of the starred list chain: a StarredListController built from the
 * StarredMessagesView, the StarredMessagesAdapter and the StarredListReporter. get() pulls the
 * three providers, and newInstance constructs a new controller each time. StarredListController is
 * also the type that ChatScreenComponent.screen() returns.
 */
package starred;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatScreenFactory implements Factory<StarredListController> {
  /**
   * Supplies the StarredMessagesView, which the controller receives first as its toolbar
   * presenter.
   */
  private final Provider<StarredMessagesView> toolbarPresenterProvider;

  private final Provider<StarredMessagesAdapter> headerProvider;

  private final Provider<StarredListReporter> controllerProvider;

  private ChatScreenFactory(Provider<StarredMessagesView> toolbarPresenterProvider,
      Provider<StarredMessagesAdapter> headerProvider,
      Provider<StarredListReporter> controllerProvider) {
    this.toolbarPresenterProvider = toolbarPresenterProvider;
    this.headerProvider = headerProvider;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public StarredListController get() {
    // Providers are called in this order: view, adapter, reporter.
    return newInstance(toolbarPresenterProvider.get(), headerProvider.get(), controllerProvider.get());
  }

  public static ChatScreenFactory create(
      Provider<StarredMessagesView> toolbarPresenterProvider,
      Provider<StarredMessagesAdapter> headerProvider,
      Provider<StarredListReporter> controllerProvider) {
    return new ChatScreenFactory(toolbarPresenterProvider, headerProvider, controllerProvider);
  }

  public static StarredListController newInstance(StarredMessagesView toolbarPresenter,
      StarredMessagesAdapter headerRenderer, StarredListReporter controller) {
    return new StarredListController(toolbarPresenter, headerRenderer, controller);
  }
}
