/*
 * Dagger factory that produces a LinksBrowserLoaderProvider from seven dependencies: media browser
 * arguments, the user component scheduler, the app database, the messenger cache storage,
 * coroutine dispatchers, a LinksBrowserDataReader and a MessageBuilder. create() captures one
 * provider per dependency. Each get() resolves all seven and passes them to newInstance in
 * constructor order. The loader provider type built here is one of the inputs MediaBrowserFactory
 * uses to build a LinksBrowserScreen.
 */
package app.links.browser;

import app.factories.CoroutineDispatchers;
import app.mediabrowser.MediaBrowserArgs;
import app.timeline.di.MessageBuilder;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.internal.authorized.UserComponentScheduler;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthorizedChatFactory implements Factory<LinksBrowserLoaderProvider> {
  private final Provider mediaBrowserArgsProvider;

  private final Provider userComponentSchedulerProvider;

  private final Provider appDatabaseProvider;

  private final Provider messengerCacheStorageProvider;

  private final Provider dispatchersProvider;

  /**
   * Supplies the LinksBrowserDataReader, which is the type that ActivityViewFactory builds.
   */
  private final Provider dataReaderProvider;

  private final Provider messageBuilderProvider;

  /**
   * The constructor is private, so instances come only through create(). It stores the providers
   * and resolves nothing until get() runs.
   */
  private AuthorizedChatFactory(Provider mediaBrowserArgsProvider,
      Provider userComponentSchedulerProvider,
      Provider appDatabaseProvider,
      Provider messengerCacheStorageProvider,
      Provider dispatchersProvider,
      Provider dataReaderProvider,
      Provider messageBuilderProvider) {
    this.mediaBrowserArgsProvider = mediaBrowserArgsProvider;
    this.userComponentSchedulerProvider = userComponentSchedulerProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.messengerCacheStorageProvider = messengerCacheStorageProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.dataReaderProvider = dataReaderProvider;
    this.messageBuilderProvider = messageBuilderProvider;
  }

  public static LinksBrowserLoaderProvider newInstance(MediaBrowserArgs mediaBrowserArgsProvider,
      UserComponentScheduler userComponentSchedulerProvider, AppDatabase appDatabaseProvider,
      MessengerCacheStorage messengerCacheStorageProvider, CoroutineDispatchers dispatchersProvider,
      LinksBrowserDataReader dataReaderProvider, MessageBuilder messageBuilderProvider) {
    // Every parameter has a distinct type, so a call with misordered arguments fails to compile
    // instead of failing at runtime.
    return new LinksBrowserLoaderProvider(mediaBrowserArgsProvider, userComponentSchedulerProvider, appDatabaseProvider, messengerCacheStorageProvider, dispatchersProvider, dataReaderProvider, messageBuilderProvider);
  }

  @Override
  public LinksBrowserLoaderProvider get() {
    // Each raw provider value is cast to the type expected at its position. Because the providers
    // are untyped, passing them to create in the wrong order still compiles but throws
    // ClassCastException here when get() runs.
    return newInstance((MediaBrowserArgs) mediaBrowserArgsProvider.get(), (UserComponentScheduler) userComponentSchedulerProvider.get(), (AppDatabase) appDatabaseProvider.get(), (MessengerCacheStorage) messengerCacheStorageProvider.get(), (CoroutineDispatchers) dispatchersProvider.get(), (LinksBrowserDataReader) dataReaderProvider.get(), (MessageBuilder) messageBuilderProvider.get());
  }

  public static AuthorizedChatFactory create(Provider mediaBrowserArgsProvider,
      Provider userComponentSchedulerProvider,
      Provider appDatabaseProvider,
      Provider messengerCacheStorageProvider,
      Provider dispatchersProvider,
      Provider dataReaderProvider,
      Provider messageBuilderProvider) {
    return new AuthorizedChatFactory(mediaBrowserArgsProvider, userComponentSchedulerProvider, appDatabaseProvider, messengerCacheStorageProvider, dispatchersProvider, dataReaderProvider, messageBuilderProvider);
  }
}
