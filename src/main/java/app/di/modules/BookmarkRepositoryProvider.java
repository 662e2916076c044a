package app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.lanvivan.core.data.room.repository.BookDownloadHandler;
import sync.SyncHandler;

/**
 * A factory for creating SyncHandler objects.
 */
public abstract class BookmarkRepositoryProvider implements Factory {
  /**
   * Hands the BookDownloadHandler out as the SyncHandler through the module's provideSyncHandler.
   */
  public static SyncHandler provideSyncHandler(SyncModule module,
      BookDownloadHandler handler) {
    // Throws straight away if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideSyncHandler(handler));
  }
}
