/*
 * Extends MainScreen with two methods mapping a book or an author to a Screen2 value.
 */
package app.main;

import app.book.model.Author;
import app.book.model.Book2;

import com.lanvivan.feature.main.api.MainScreen;

import screen.Screen2;

public interface MainScreenState extends MainScreen {

    public Screen2 observeProgress(Book2 book);

    public Screen2 observeSelection(Author self);
}
