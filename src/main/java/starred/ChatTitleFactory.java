/*
 * Builds a StarredMessageViewHolderFactory from a display-name provider, a StarredMessageOpener, a
 * MessageFormatter and a DateFormatter. get() pulls each provider in constructor order, and
 * newInstance constructs a new holder factory, which ChatHeaderFactory pairs with a loader
 * provider to make the adapter. Because an opener is one of the inputs, building this factory also
 * needs the arguments, Router and reporter that ChatMembersFactory consumes.
 */
package starred;

import com.yandex.messaging.formatting.MessageFormatter;
import com.yandex.messaging.internal.displayname.UserDisplayNameProvider;

import app.common.DateFormatter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatTitleFactory implements Factory<StarredMessageViewHolderFactory> {
  private final Provider<UserDisplayNameProvider> resolverProvider;

  /**
   * Supplies the StarredMessageOpener, which the holder factory receives as router.
   */
  private final Provider<StarredMessageOpener> dependenciesProvider;

  private final Provider<MessageFormatter> formatterProvider;

  /**
   * Supplies the DateFormatter, the last constructor argument.
   */
  private final Provider<DateFormatter> textFormatterProvider;

  private ChatTitleFactory(Provider<UserDisplayNameProvider> resolverProvider,
      Provider<StarredMessageOpener> dependenciesProvider,
      Provider<MessageFormatter> formatterProvider,
      Provider<DateFormatter> textFormatterProvider) {
    this.resolverProvider = resolverProvider;
    this.dependenciesProvider = dependenciesProvider;
    this.formatterProvider = formatterProvider;
    this.textFormatterProvider = textFormatterProvider;
  }

  @Override
  public StarredMessageViewHolderFactory get() {
    // Providers are called in this order: display names, opener, message formatter, date
    // formatter.
    return newInstance(resolverProvider.get(), dependenciesProvider.get(), formatterProvider.get(), textFormatterProvider.get());
  }

  public static ChatTitleFactory create(Provider<UserDisplayNameProvider> resolverProvider,
      Provider<StarredMessageOpener> dependenciesProvider,
      Provider<MessageFormatter> formatterProvider,
      Provider<DateFormatter> textFormatterProvider) {
    return new ChatTitleFactory(resolverProvider, dependenciesProvider, formatterProvider, textFormatterProvider);
  }

  public static StarredMessageViewHolderFactory newInstance(
      UserDisplayNameProvider userDisplayNameProvider, StarredMessageOpener router,
      MessageFormatter messageFormatter, DateFormatter textFormatter) {
    return new StarredMessageViewHolderFactory(userDisplayNameProvider, router, messageFormatter,
        textFormatter);
  }
}
