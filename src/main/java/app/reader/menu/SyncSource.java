/*
 * Gives a Screen2 for one Book2, or for a numbered page chosen by a Book and an Impression.
 */
package app.reader.menu;

import app.screen.Screen2;

import app.book.model.Book;
import app.book.model.Book2;
import app.book.model.Impression;

public interface SyncSource {
    Screen2 observeItem(Book2 type);

    Screen2 observeItemsPage(int page, Book group, Impression value);
}
