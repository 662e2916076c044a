/*
 * Dagger factory that produces an IntentParser from a Context and a MessagingLinkParser. get()
 * resolves both providers on each call and builds a new parser through newInstance.
 */
package actions;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatFeatureFactory implements Factory<IntentParser> {
  private final Provider contextProvider;

  private final Provider storeProvider;

  private ChatFeatureFactory(Provider contextProvider, Provider storeProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
  }

  public static IntentParser newInstance(Context contextProvider,
      MessagingLinkParser storeProvider) {
    return new IntentParser(contextProvider, storeProvider);
  }

  @Override
  public IntentParser get() {
    // storeProvider supplies the MessagingLinkParser. Both values are cast from raw providers
    // before the parser is built.
    return newInstance((Context) contextProvider.get(), (MessagingLinkParser) storeProvider.get());
  }

  public static ChatFeatureFactory create(Provider contextProvider, Provider storeProvider) {
    return new ChatFeatureFactory(contextProvider, storeProvider);
  }
}
