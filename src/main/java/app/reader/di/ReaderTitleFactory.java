/*
 * Returns the String that the module's provideBookUuid gives for a BookReader, throwing if it is
 * null.
 */
package app.reader.di;

import com.lanvivan.reader.book.BookReader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ReaderTitleFactory implements Factory {
  public static String provideTitle(ReaderModule instance, BookReader book) {
    return Preconditions.checkNotNullFromProvides(instance.provideBookUuid(book));
  }
}
