/*
 * Yields the ReaderTracker built by the module's provideReaderTracker for the given BookReader,
 * throwing through checkNotNullFromProvides if that returns null.
 */
package app.reader.di;

import com.lanvivan.reader.book.BookReader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tracking.ReaderTracker;

public abstract class ReaderStatsFactory implements Factory {
  public static ReaderTracker provideStats(ReaderModule instance, BookReader book) {
    return Preconditions.checkNotNullFromProvides(instance.provideReaderTracker(book));
  }
}
