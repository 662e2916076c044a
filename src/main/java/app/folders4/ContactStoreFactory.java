/*
 * Creates a ChatFilterMatcher for Dagger from a ChatNamespaceFilter and a ChatTypeFilter; each
 * filter has its own no-argument factory in this package. create stores the two providers, and get
 * reads both on each call.
 */
package app.folders4;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContactStoreFactory implements Factory<ChatFilterMatcher> {
  private final Provider<ChatNamespaceFilter> chatNamespaceFilterProvider;

  private final Provider<ChatTypeFilter> chatTypeFilterProvider;

  private ContactStoreFactory(Provider<ChatNamespaceFilter> chatNamespaceFilterProvider,
      Provider<ChatTypeFilter> chatTypeFilterProvider) {
    this.chatNamespaceFilterProvider = chatNamespaceFilterProvider;
    this.chatTypeFilterProvider = chatTypeFilterProvider;
  }

  @Override
  public ChatFilterMatcher get() {
    // The namespace filter is fetched first, then the type filter, and each call yields a new
    // matcher.
    return newInstance(chatNamespaceFilterProvider.get(), chatTypeFilterProvider.get());
  }

  public static ContactStoreFactory create(
      Provider<ChatNamespaceFilter> chatNamespaceFilterProvider,
      Provider<ChatTypeFilter> chatTypeFilterProvider) {
    return new ContactStoreFactory(chatNamespaceFilterProvider, chatTypeFilterProvider);
  }

  /**
   * Forwards both filters unchanged.
   */
  public static ChatFilterMatcher newInstance(ChatNamespaceFilter chatNamespaceFilter,
      ChatTypeFilter chatTypeFilter) {
    return new ChatFilterMatcher(chatNamespaceFilter, chatTypeFilter);
  }
}
