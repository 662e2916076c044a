/*
 * Builds a StarredMessagesAdapter from a PagedLoaderProvider and a
 * StarredMessageViewHolderFactory. get() pulls both providers, and newInstance constructs a new
 * adapter, which ChatScreenFactory takes as its second argument.
 */
package starred;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatHeaderFactory implements Factory<StarredMessagesAdapter> {
  private final Provider<PagedLoaderProvider> actionsProvider;

  /**
   * Supplies the view holder factory, the adapter's second constructor argument.
   */
  private final Provider<StarredMessageViewHolderFactory> titleProvider;

  private ChatHeaderFactory(Provider<PagedLoaderProvider> actionsProvider,
      Provider<StarredMessageViewHolderFactory> titleProvider) {
    this.actionsProvider = actionsProvider;
    this.titleProvider = titleProvider;
  }

  @Override
  public StarredMessagesAdapter get() {
    // The loader provider is queried before the view holder factory provider.
    return newInstance(actionsProvider.get(), titleProvider.get());
  }

  public static ChatHeaderFactory create(Provider<PagedLoaderProvider> actionsProvider,
      Provider<StarredMessageViewHolderFactory> titleProvider) {
    return new ChatHeaderFactory(actionsProvider, titleProvider);
  }

  public static StarredMessagesAdapter newInstance(PagedLoaderProvider loaderProvider,
      StarredMessageViewHolderFactory factory) {
    return new StarredMessagesAdapter(loaderProvider, factory);
  }
}
