/*
 * Exposes three paged lists behind one interface: one of books, one of comic books and one of
 * audiobooks.
 */
package com.lanvivan.app;

import app.book.model.Audiobook;
import app.book.model.Book;
import app.book.model.Comicbook;
import sync.progress2.PagedList;

public interface DependencyProvider {

    PagedList<Book> getPrimaryService();

    PagedList<Comicbook> getSecondaryService();

    PagedList<Audiobook> getTertiaryService();
}
