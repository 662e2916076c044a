/*
 * Builds AudioBookSummary from a lazily resolved dependency, an AgeRestrictionFragment and a
 * BindingModel. The first provider is raw-typed and is wrapped with DoubleCheck.lazy on every
 * get(), so each summary receives its own Lazy that calls the provider at most once, on its first
 * get(), and then returns the cached value.
 */
package upload;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatRepositoryFactory implements Factory<AudioBookSummary> {
  /**
   * Raw Provider, so the element type of the Lazy is not checked here.
   */
  private final Provider lazyProvider;

  private final Provider<AgeRestrictionFragment> dataSourceProvider;

  private final Provider<BindingModel> senderProvider;

  private ChatRepositoryFactory(
      Provider lazyProvider,
      Provider<AgeRestrictionFragment> dataSourceProvider,
      Provider<BindingModel> senderProvider) {
    this.lazyProvider = lazyProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.senderProvider = senderProvider;
  }

  @Override
  public AudioBookSummary get() {
    return newInstance(
        DoubleCheck.lazy(lazyProvider), dataSourceProvider.get(), senderProvider.get());
  }

  public static ChatRepositoryFactory create(
      Provider lazyProvider,
      Provider<AgeRestrictionFragment> dataSourceProvider,
      Provider<BindingModel> senderProvider) {
    return new ChatRepositoryFactory(lazyProvider, dataSourceProvider, senderProvider);
  }

  public static AudioBookSummary newInstance(
      Lazy lazyProvider,
      AgeRestrictionFragment dataSourceProvider,
      BindingModel senderProvider) {
    return new AudioBookSummary(lazyProvider, dataSourceProvider, senderProvider);
  }
}
