/*
 * Creates a PagedLoaderProvider for the starred messages list from the hosting Activity, the list
 * arguments, the cache storage, the user scheduler and a MessageBuilder. get() pulls each
 * dependency from its provider in constructor order, and newInstance passes them unchanged to a
 * new PagedLoaderProvider, so each get() builds a separate loader provider. Its output type is the
 * loader input that ChatHeaderFactory gives to StarredMessagesAdapter.
 */
package starred;

import android.app.Activity;

import app.timeline.di.MessageBuilder;

import com.yandex.messaging.internal.authorized.UserComponentScheduler;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatActionsFactory implements Factory<PagedLoaderProvider> {
  private final Provider<Activity> activityProvider;

  private final Provider<StarredListArguments> dependenciesProvider;

  private final Provider<MessengerCacheStorage> storageProvider;

  private final Provider<UserComponentScheduler> authorizedProvider;

  /**
   * Supplies the MessageBuilder, the last constructor argument.
   */
  private final Provider<MessageBuilder> membersProvider;

  private ChatActionsFactory(Provider<Activity> activityProvider,
      Provider<StarredListArguments> dependenciesProvider,
      Provider<MessengerCacheStorage> storageProvider,
      Provider<UserComponentScheduler> authorizedProvider,
      Provider<MessageBuilder> membersProvider) {
    this.activityProvider = activityProvider;
    this.dependenciesProvider = dependenciesProvider;
    this.storageProvider = storageProvider;
    this.authorizedProvider = authorizedProvider;
    this.membersProvider = membersProvider;
  }

  @Override
  public PagedLoaderProvider get() {
    // Providers are called left to right, Activity first and MessageBuilder last. If one throws,
    // the providers after it are not called.
    return newInstance(activityProvider.get(), dependenciesProvider.get(), storageProvider.get(), authorizedProvider.get(), membersProvider.get());
  }

  public static ChatActionsFactory create(Provider<Activity> activityProvider,
      Provider<StarredListArguments> dependenciesProvider,
      Provider<MessengerCacheStorage> storageProvider,
      Provider<UserComponentScheduler> authorizedProvider,
      Provider<MessageBuilder> membersProvider) {
    return new ChatActionsFactory(activityProvider, dependenciesProvider, storageProvider, authorizedProvider, membersProvider);
  }

  public static PagedLoaderProvider newInstance(Activity activity,
      StarredListArguments dependencies, MessengerCacheStorage storage,
      UserComponentScheduler user, MessageBuilder messageBuilder) {
    return new PagedLoaderProvider(activity, dependencies, storage, user, messageBuilder);
  }
}
