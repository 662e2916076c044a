package app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.sync6.BookmarkRepository;

/**
 * A factory for creating BookmarkRepository objects.
 */
public abstract class BookmarkRepositoryProvider implements Factory {
  /**
   * Builds a BookmarkRepository from the SyncRepository through the module's provideSyncHandler.
   */
  public static BookmarkRepository provideSyncHandler(SyncModule module,
      com.lanvivan.core.data.room.repository.SyncRepository handler) {
    // Throws straight away if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideSyncHandler(handler));
  }
}
