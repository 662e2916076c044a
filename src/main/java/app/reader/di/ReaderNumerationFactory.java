/*
 * Provides the LorleVikRepository for a BookReader by delegating to the module's
 * provideLorleVikRepo. A null return is rejected through checkNotNullFromProvides.
 */
package app.reader.di;

import com.lanvivan.reader.book.BookReader;
import com.lanvivan.reader.book.feature.numeration.LorleVikRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ReaderNumerationFactory implements Factory {
  public static LorleVikRepository provideNumeration(ReaderModule instance,
      BookReader book) {
    return Preconditions.checkNotNullFromProvides(instance.provideLorleVikRepo(book));
  }
}
