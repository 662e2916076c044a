/*
 * Supplies a ProgressTracker for a BookReader from the module's provideProgressTracker.
 * checkNotNullFromProvides throws on a null result.
 */
package app.reader.di;

import app.bookprogress.ProgressTracker;

import com.lanvivan.reader.book.BookReader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ReaderTocFactory implements Factory {
  public static ProgressTracker provideToc(ReaderModule instance, BookReader book) {
    return Preconditions.checkNotNullFromProvides(instance.provideProgressTracker(book));
  }
}
