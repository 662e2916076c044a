/*
 * Dagger factory that produces a ChatOpener wrapping an IntentBuilder. get() resolves the builder
 * provider on each call and passes the result to newInstance, so every ChatOpener gets whatever
 * builder the provider returns at that moment.
 */
package actions;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IntentBuilderFactory implements Factory<ChatOpener> {
  private final Provider builderProvider;

  private IntentBuilderFactory(Provider builderProvider) {
    this.builderProvider = builderProvider;
  }

  public static ChatOpener newInstance(IntentBuilder builderProvider) {
    return new ChatOpener(builderProvider);
  }

  @Override
  public ChatOpener get() {
    return newInstance((IntentBuilder) builderProvider.get());
  }

  public static IntentBuilderFactory create(Provider builderProvider) {
    return new IntentBuilderFactory(builderProvider);
  }
}
