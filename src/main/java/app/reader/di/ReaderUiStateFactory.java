/*
 * Obtains the ReaderUiController for a BookReader from the module's provideUiController and
 * refuses a null result via checkNotNullFromProvides.
 */
package app.reader.di;

import com.lanvivan.reader.book.BookReader;
import com.lanvivan.reader.book.ui.ReaderUiController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ReaderUiStateFactory implements Factory {
  public static ReaderUiController provideUiState(ReaderModule instance, BookReader book) {
    return Preconditions.checkNotNullFromProvides(instance.provideUiController(book));
  }
}
