/*
 * Dagger factory for ChatFolderUpdater. get fetches an AppDatabase from dbProvider and a
 * ChatFilterMatcher from sourceProvider, casts both and hands them to newInstance, which
 * constructs a new updater on every call.
 */
package app.folders2;

import app.folders4.ChatFilterMatcher;
import com.yandex.messaging.core.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DbBoundFactory implements Factory<ChatFolderUpdater> {
  private final Provider dbProvider;

  private final Provider sourceProvider;

  private DbBoundFactory(Provider dbProvider, Provider sourceProvider) {
    this.dbProvider = dbProvider;
    this.sourceProvider = sourceProvider;
  }

  public static DbBoundFactory create(Provider dbProvider, Provider sourceProvider) {
    return new DbBoundFactory(dbProvider, sourceProvider);
  }

  public static ChatFolderUpdater newInstance(AppDatabase db, ChatFilterMatcher source) {
    return new ChatFolderUpdater(db, source);
  }

  @Override
  public ChatFolderUpdater get() {
    // A provider that supplies the wrong type fails here with ClassCastException.
    return newInstance((AppDatabase) dbProvider.get(), (ChatFilterMatcher) sourceProvider.get());
  }
}
