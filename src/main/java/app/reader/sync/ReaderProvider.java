/*
 * Contract for opening a reader screen, either from a Book or from BookReaderParams.
 */
package app.reader.sync;

import com.lanvivan.core.model.params.BookReaderParams;

import app.screen.Screen2;

import app.book.model.Book;

public interface ReaderProvider {
    Screen2 createReaderFromSource(Book book);

    Screen2 createBookSession(BookReaderParams bookReaderParams);
}
