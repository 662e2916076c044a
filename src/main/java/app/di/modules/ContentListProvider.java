/*
 * Gathers six synchronizers into a single List through SyncModule's provideSynchronizers.
 */
package app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import app.sync6.LibraryCardSynchronizer;
import app.sync6.QuoteSynchronizer;
import app.sync6.AudioCardSynchronizer;
import app.sync6.ComicCardSynchronizer;
import app.sync6.ImpressionSynchronizer;
import app.sync6.BookmarkSynchronizer;

/**
 * A factory for creating List objects.
 */
public abstract class ContentListProvider implements Factory {
  /**
   * Returns a raw List whose contents and order are decided by the module. The module receives the
   * synchronizers in this order: library card, audio card, comic card, quote, impression,
   * bookmark.
   */
  public static List provideSynchronizers(SyncModule module,
      LibraryCardSynchronizer entitySynchronizer,
      AudioCardSynchronizer audioCardSynchronizer,
      ComicCardSynchronizer comicCardSynchronizer,
      QuoteSynchronizer quoteSynchronizer,
      ImpressionSynchronizer impressionSynchronizer,
      BookmarkSynchronizer bookmarkSynchronizer) {
    // Only the list reference is null-checked, and a null list throws NullPointerException;
    // elements inside the list are not checked here.
    return Preconditions.checkNotNullFromProvides(module.provideSynchronizers(entitySynchronizer, audioCardSynchronizer, comicCardSynchronizer, quoteSynchronizer, impressionSynchronizer, bookmarkSynchronizer));
  }
}
