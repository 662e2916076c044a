/*
 * Provides a PositionStore for a BookReader via the module's provideLocationSettings.
 * checkNotNullFromProvides turns a null result into an exception.
 */
package app.reader.di;

import com.lanvivan.reader.book.BookReader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import position.PositionStore;

public abstract class ReaderStyleFactory implements Factory {
  public static PositionStore provideStyle(ReaderModule instance, BookReader book) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationSettings(book));
  }
}
