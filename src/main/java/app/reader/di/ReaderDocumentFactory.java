/*
 * Static provider that turns a BookReader into its Document through the module's provideDocument.
 * It fails fast via checkNotNullFromProvides when the module yields null.
 */
package app.reader.di;

import com.lanvivan.reader.book.BookReader;
import com.lanvivan.reader.book.model.document.Document;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ReaderDocumentFactory implements Factory {
  public static Document provideDocument(ReaderModule instance, BookReader book) {
    return Preconditions.checkNotNullFromProvides(instance.provideDocument(book));
  }
}
