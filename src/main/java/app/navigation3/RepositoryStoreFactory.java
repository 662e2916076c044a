/*
 * Builds a ChatCreateController around a ChatOpener. get reads the stored provider and newInstance
 * calls the constructor, so each get yields a new controller.
 */
package app.navigation3;

import actions.ChatOpener;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RepositoryStoreFactory implements Factory<ChatCreateController> {
  private final Provider<ChatOpener> repositoryProvider;

  private RepositoryStoreFactory(Provider<ChatOpener> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static RepositoryStoreFactory create(Provider<ChatOpener> repositoryProvider) {
    return new RepositoryStoreFactory(repositoryProvider);
  }

  /**
   * Usable without a provider when the ChatOpener is already at hand.
   */
  public static ChatCreateController newInstance(ChatOpener repository) {
    return new ChatCreateController(repository);
  }

  @Override
  public ChatCreateController get() {
    return newInstance(repositoryProvider.get());
  }
}
